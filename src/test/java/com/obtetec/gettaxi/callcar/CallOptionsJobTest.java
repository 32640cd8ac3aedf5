package com.obtetec.gettaxi.callcar;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSession;
import unnamed.CameraUpdates;
import unnamed.PlaceItem;

@RunWith(RobolectricTestRunner.class)
public class CallOptionsJobTest {

    @Test
    public void aCallWithStopsAMovedPickUpAndItsOptionsGoesOutAndItsTripIsShared() throws Exception {
        GmapMainActivity map = homeAtTheStation("0912001001");
        TaxiApp app = (TaxiApp) map.getApplication();

        // a message for the driver, from the canned ones (the home's request 6, opened as the home would)
        waitFor(() -> !app.cannedMessages.isEmpty());
        map.startActivityForResult(new Intent(map, MsgsActivity.class), 6);
        MsgsActivity msgs = shows(map, MsgsActivity.class);
        CheckBox message = (CheckBox) msgs.binding.messageLayout.getChildAt(0);
        tap("msgs-message", message);
        tap("msgs-confirm", msgs.binding.confirmView);
        closed(map, msgs);

        // the address screen (the home's request 0, opened as the home would) with the destination to edit
        ArrayList<Address> points = new ArrayList<>();
        points.add(AppSession.dispatchInfo.getOrigin());
        map.startActivityForResult(new Intent(map, PlaceActivity.class).putExtra("point", points).putExtra("target", 1), 0);
        PlaceActivity place = shows(map, PlaceActivity.class);
        AutocompleteAddress destination = shows(place, AutocompleteAddress.class);
        // a search that finds nothing shows the no-result row
        destination.addressInput.setText("月球基地");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> destination.autocompleteAdapter.items.size() > 0);
        assertTrue(((PlaceItem) destination.autocompleteAdapter.items.get(0)).noResult);
        seen("address-search", destination.addressInput, destination.autocompleteList.getChildAt(0), destination.closeButton, destination.completeButton);
        tap("address-search-close", destination.closeButton);
        closed(place, destination);
        tap("place-destination", place.destinationText);
        AutocompleteAddress again = shows(place, AutocompleteAddress.class);
        pickAddress(again, "101");
        closed(place, again);

        // two stops before it, each searched for
        for (String stop : new String[] {"故宮", "龍山寺"}) {
            tap("place-add-stop", place.addDestinationButton);
            View row = place.pointsContainer.getChildAt(place.points.size() - 2);
            // the page's scroll to its focused field ends first (a phone's frames run it)
            settled((View) place.pointsContainer.getParent().getParent());
            tap("place-stop", ((PlaceActivity.AddressHolder) row.getTag()).addressText);
            AutocompleteAddress search = shows(place, AutocompleteAddress.class);
            pickAddress(search, stop);
            closed(place, search);
        }

        // a place near the pick-up, from the nearby list
        tap("place-nearby", place.nearbyButton);
        Nearby nearby = shows(place, Nearby.class);
        waitFor(() -> nearby.nearbyAdapter != null && nearby.nearbyAdapter.results.size() > 1);
        tap("nearby-list", nearby.listView.getChildAt(1));
        waitFor(nearby::isFinishing);
        closed(place, nearby);
        waitFor(() -> place.points.get(0).getDisplay().startsWith("臺大醫院"));

        // then moved on the map to 西門町, where the pin's address is looked up
        tap("place-map", place.mapButton);
        MapEditActivity pin = shows(place, MapEditActivity.class);
        waitFor(() -> pin.map != null && pin.map.getCameraPosition() != null);
        pin.map.moveCamera(CameraUpdates.newLatLng(new LatLng(25.042233, 121.507910)));
        waitFor(() -> pin.selectedAddress != null && pin.selectedAddress.getDisplay().startsWith("西門町"));
        tap("map-pin-complete", pin.completeButton);
        closed(place, pin);
        waitFor(() -> place.points.get(0).getDisplay().startsWith("西門町"));

        tap("place-complete", place.completeButton);
        closed(map, place);
        CallCarActivity call = (CallCarActivity) next(map, 0, CallCarActivity.class);

        // the car type: the second fleet on the car-type screen (opened as the call page would)
        call.startActivityForResult(new Intent(call, CarKindActivity.class).putExtra("business", app.loginInfo.businesses)
                .putExtra("selectedBusiness", AppSession.dispatchInfo.getSelectedBusiness().getBfleetId()), CallCarActivity.REQUEST_CAR_KIND);
        CarKindActivity kinds = shows(call, CarKindActivity.class);
        tap("car-kind", ((LinearLayout) kinds.cartKindLayout.getChildAt(0)).getChildAt(1));
        closed(call, kinds);
        assertEquals("pack-vip", AppSession.dispatchInfo.getSelectedBusiness().getBfleetId());

        // a tip of 30 from the condition's tip button
        tip(call, 1);
        assertEquals(30, AppSession.dispatchInfo.getTip());

        // the call for someone else (the agent screen, opened as the call page would)
        call.startActivity(new Intent(call, ActivityCallCarAgent.class));
        ActivityCallCarAgent agent = shows(call, ActivityCallCarAgent.class);
        tap("agent-enable", agent.enableButton);
        assertTrue(agent.isFinishing());

        // the condition asks to confirm its tip with the cancel terms, then the call goes out
        tap("call-call", call.callCarButton);
        // the pick-up is far from the rider, who confirms it
        Dialog far = ShadowDialog.getLatestDialog();
        assertNotNull(withText(far.getWindow().getDecorView(), call.getString(R.string.call_car_origin_far_msg)));
        tap("call-far-understand", withText(far.getWindow().getDecorView(), call.getString(R.string.understand)));
        waitFor(() -> call.getSupportFragmentManager().findFragmentByTag("cancelTermFragment") != null);
        MessageFragment terms = (MessageFragment) call.getSupportFragmentManager().findFragmentByTag("cancelTermFragment");
        tap("call-cancel-terms", terms.getBinding().btnComplete);
        waitFor(() -> call.dispatchSucceeded);
        String wid = app.currentWork.getWorkId();
        JSONObject trip = trip("GET", wid);
        JSONArray route = trip.getJSONArray("points");
        assertEquals(4, route.length());
        assertTrue(route.getJSONObject(0).getString("name").startsWith("西門町"));
        assertTrue(route.getJSONObject(1).getString("name").startsWith("國立故宮博物院"));
        assertTrue(route.getJSONObject(2).getString("name").startsWith("龍山寺"));
        assertTrue(route.getJSONObject(3).getString("name").startsWith("台北101"));
        assertEquals("pack-vip", trip.getString("bfleet_id"));
        assertEquals(30, trip.getInt("tip"));
        assertEquals("1", trip.getString("agent"));
        assertTrue(trip.getString("memo"), trip.getString("memo").contains(message.getText()));

        // the car is found: on its way, the pay offset of the area is chosen
        trip("POST", wid);
        CarComing coming = (CarComing) next(call, 3100, CarComing.class);
        waitFor(() -> coming.getOffsetButton().getVisibility() == View.VISIBLE);
        tap("car-coming-offset", coming.getOffsetButton());
        waitFor(() -> coming.getSupportFragmentManager().findFragmentByTag("offsetFragment") != null);
        OffsetFragment offsets = (OffsetFragment) coming.getSupportFragmentManager().findFragmentByTag("offsetFragment");
        tap("offsets", offsets.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> "台北市敬老愛心卡".equals(trip("GET", wid).optString("offset")));

        // the lamp colour and the shared trip's QR (opened as the trip screen would)
        ActivityLampColor lamp = (ActivityLampColor) open(new Intent(coming, ActivityLampColor.class)
                .putExtra("color", "yellow").putExtra("carNo", coming.getCarInfo().getCarNo5()).putExtra("carBrand", coming.getCarInfo().getCarBrand()));
        assertEquals(coming.getCarInfo().getCarNo5(), lamp.carNumberView.getText().toString());
        ActivityShareWid share = (ActivityShareWid) open(new Intent(coming, ActivityShareWid.class).putExtra("wid", wid));
        assertTrue(share.shareUrl, share.shareUrl.endsWith("/" + wid));
        waitFor(() -> share.qrImage.getDrawable() != null);
        tap("share-link", share.linkLayout);
        Intent sent;
        while ((sent = shadowOf(share).getNextStartedActivity()) != null && !Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            // the screens opened before
        }
        assertEquals(share.shareUrl, ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // on board, the change of pay method opens with the trip's fare
        trip("POST", wid);
        trip("POST", wid);
        OnCar onCar = (OnCar) next(coming, unnamed.BaseWorkActivity.POLL_INTERVAL, OnCar.class);
        seen("on-car", onCar.findViewById(R.id.text_fare), onCar.findViewById(R.id.btn_paymethod), onCar.findViewById(R.id.btn_pay));
        tap("on-car-paymethod", onCar.findViewById(R.id.btn_paymethod));
        waitFor(() -> onCar.getSupportFragmentManager().findFragmentByTag("changePayMethodFragment") != null);
        unnamed.PayMethodFragment change = (unnamed.PayMethodFragment) onCar.getSupportFragmentManager().findFragmentByTag("changePayMethodFragment");
        assertTrue(Integer.parseInt(change.amount) > 85);
    }

    @Test
    public void aChangeOfAddressAskedOnTheCallPageGoesBackThroughTheMapHomeToTheRowToEdit() throws Exception {
        MainActivity text = textHomeAtTheStation("0912001002");
        GmapMainActivity home = mapHomeOver(text);
        // the destination picked is the pick-up itself
        ArrayList<Address> points = new ArrayList<>();
        points.add(AppSession.dispatchInfo.getOrigin());
        points.add(AppSession.dispatchInfo.getOrigin());
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("point", points));
        ShadowLooper.idleMainLooper();
        // the call page, which the home opened for its answer (request 7)
        ActivityController<CallCarActivity> shown = Robolectric.buildActivity(CallCarActivity.class, opened(home));
        shadowOf(shown.get()).setCallingActivity(home.getComponentName());
        CallCarActivity call = shown.setup().get();
        tap("call-same-address", call.callCarButton);
        View same = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(same, call.getString(R.string.call_car_same_address)));
        tap("call-same-address-modify", withText(same, call.getString(R.string.modify)));
        closed(home, call);
        // the pick-up's row (target 0) is the one to edit on the text home
        closed(text, home);
        assertEquals(0, text.targetPosition);
        assertTrue(text.pointsLayout.getChildAt(0).isSelected());
    }

    @Test
    public void aTipAboveSixtyIsTakenOnlyOnceConfirmed() throws Exception {
        CallCarActivity call = callTo(homeAtTheStation("0912001003"), new Address("台北101", new LatLng(25.033976, 121.564539)));
        // the VIP fleet, whose condition offers a tip
        tap("call-tip-fleet", call.businessTabs.getTabAt(1).view);
        for (boolean confirmed : new boolean[] {false, true}) {
            tip(call, 3);
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(withText(ask, call.getString(R.string.call_car_tip_price_msg).replace("@tip", "90")));
            tap("call-tip-ask", confirmed ? withText(ask, call.getString(R.string.ok)) : ask.findViewById(R.id.btn_close));
            assertEquals(confirmed ? 90 : 0, AppSession.dispatchInfo.getTip());
        }
    }

    @Test
    public void aFixedFareConditionShowsTheFareOfItsRouteAndTheCallGoesOutAtThatFare() throws Exception {
        CallCarActivity call = callTo(homeAtTheStation("0912001005"), new Address("台北101", new LatLng(25.033976, 121.564539)));
        // the VIP fleet's tab lists its conditions, with the fixed fares of the route; the list
        // comes to rest on the fleet's condition
        tap("call-fleet-tabs", call.businessTabs.getTabAt(1).view);
        assertEquals("pack-vip", AppSession.dispatchInfo.getSelectedBusiness().getBfleetId());
        waitFor(() -> call.conditionTask == null);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        seen("call-vip-conditions", row(call, "coupon_AG_drvPay_vip"));
        tap("call-fixed-fare-row", row(call, "fix_AG_drvPay_vip").findViewById(R.id.text_condition));
        assertEquals("fix_AG_drvPay_vip", AppSession.dispatchInfo.getSelectedCondition().getCode());
        waitFor(() -> AppSession.dispatchInfo.getPreFare() != null);
        int fare = AppSession.dispatchInfo.getPreFare().getFare();
        assertTrue(String.valueOf(fare), fare > 85);
        String price = call.getString(R.string.booking_detail_bottom_fee).replace("@price", String.valueOf(fare));
        waitFor(() -> price.equals(((TextView) row(call, "fix_AG_drvPay_vip").findViewById(R.id.text_estimate)).getText().toString()));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        seen("call-fixed-fare", row(call, "fix_AG_drvPay_vip").findViewById(R.id.text_estimate));
        // once the page's stop missions have come (none for this condition), the fixed fare
        // still asks to be confirmed before the call goes out
        waitFor(() -> AppSession.dispatchInfo.getStopMissions() != null);
        tap("call-fixed-fare-call", call.callCarButton);
        waitFor(() -> call.getSupportFragmentManager().findFragmentByTag("fixFareFragment") != null);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        View fixFare = call.getSupportFragmentManager().findFragmentByTag("fixFareFragment").getView();
        seen("call-fixed-fare-sheet", fixFare.findViewById(R.id.text_title), fixFare.findViewById(R.id.btn_confirm));
        tap("call-fixed-fare-confirm", fixFare.findViewById(R.id.btn_confirm));
        waitFor(() -> call.dispatchSucceeded);
        JSONObject trip = trip("GET", ((TaxiApp) call.getApplication()).currentWork.getWorkId());
        assertEquals(fare, trip.getInt("fixFare"));
        assertEquals("pack-vip", trip.getString("bfleet_id"));
    }

    @Test
    public void aBusyConditionOffersTheSwitchOfItsBusyJumpWhichTakesTheOtherCarType() throws Exception {
        // the call page opened for a pick-up at 台北101 (as LastLocationListener opens it), in the
        // VIP car type's busy area, where its first condition stops calls
        CallCarActivity call = busyVipCall("0912001009");
        // with a tip of 30, which the condition asks to confirm
        tip(call, 1);
        // the condition asks to confirm its tip with the cancel terms; then the busy area stops the
        // call and the busy jump's switch is offered
        tap("call-busy-call", call.callCarButton);
        waitFor(() -> call.getSupportFragmentManager().findFragmentByTag("cancelTermFragment") != null);
        tap("call-busy-cancel-terms", ((MessageFragment) call.getSupportFragmentManager().findFragmentByTag("cancelTermFragment")).getBinding().btnComplete);
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "尊榮車附近忙碌中，改叫計程車馬上叫？") != null);
        press(call.getString(R.string.confirm));
        assertEquals("pack-taxi", AppSession.dispatchInfo.getSelectedBusiness().getBfleetId());
        assertEquals(0, call.businessTabs.getSelectedTabPosition());
        assertEquals("coupon_B_compPay_Mtaxi", AppSession.dispatchInfo.getSelectedCondition().getCode());
        seen("call-busy-switched", row(call, "coupon_B_compPay_Mtaxi"));
        assertEquals(0, AppSession.dispatchInfo.getSelectedPayMethod().getPayUi());
    }

    @Test
    public void aBusyConditionWithAConfirmTextButNoTipStillOffersTheSwitch() throws Exception {
        // as above, but with no tip the condition's confirm text asks nothing, and the later
        // checks still run: the busy area stops the call instead of it going out
        CallCarActivity call = busyVipCall("0912001010");
        waitFor(() -> call.conditionTask == null);
        tap("call-busy-call", call.callCarButton);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "尊榮車附近忙碌中，改叫計程車馬上叫？") != null);
    }

    @Test
    public void anOffsetThatTheServerRefusesClosesTheWaitAndSaysSo() throws Exception {
        CarComing coming = carComing("0912001011");
        String wid = coming.app.currentWork.getWorkId();
        waitFor(() -> coming.getOffsetButton().getVisibility() == View.VISIBLE);
        tap("car-coming-offset", coming.getOffsetButton());
        waitFor(() -> coming.getSupportFragmentManager().findFragmentByTag("offsetFragment") != null);
        OffsetFragment offsets = (OffsetFragment) coming.getSupportFragmentManager().findFragmentByTag("offsetFragment");
        // the trip ends while the offset page is open, so the server refuses the offset picked
        for (int i = 0; i < 3; i++) {
            trip("POST", wid);
        }
        tap("offsets-refused", offsets.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(coming.getString(R.string.no_resp), message());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("", trip("GET", wid).optString("offset"));
    }

    /** The row of the condition with code in the call page's list, which the user scrolls to. */
    static View row(CallCarActivity call, String code) {
        for (int i = 0; i < call.conditionAdapter.getItemCount(); i++) {
            if (code.equals(call.conditionAdapter.items.get(i).getCode())) {
                call.conditionList.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                return call.conditionList.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(code + " is not listed");
    }

    /**
     * Once the conditions have come and their list has come to rest, the selected condition's tip
     * button offers the tips; the one at index is picked and confirmed.
     */
    static void tip(CallCarActivity call, int index) throws Exception {
        waitFor(() -> call.conditionTask == null);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        tap("call-tip", row(call, AppSession.dispatchInfo.getSelectedCondition().getCode()).findViewById(R.id.btn_tip));
        ListView tips = call.tipDialog.findViewById(R.id.list_tip);
        tap("call-tips", tips.getChildAt(index));
        tap("call-tip-confirm", call.tipDialog.findViewById(R.id.btn_confirm));
    }

    /**
     * The call page opened for a pick-up at 台北101 (as LastLocationListener opens it), in the VIP
     * car type's busy area, with the drop-off set as the address screen sets it and the VIP
     * condition that stops calls there picked.
     */
    private static CallCarActivity busyVipCall(String phone) throws Exception {
        GmapMainActivity home = homeAtTheStation(phone);
        home.startCallCarActivity(home, new Address("台北101", new LatLng(25.033976, 121.564539)), false, 0, null);
        CallCarActivity call = (CallCarActivity) next(home, 0, CallCarActivity.class);
        waitFor(() -> call.busyFlags.contains("vip"));
        AppSession.dispatchInfo.setDestination(new Address("西門町", new LatLng(25.042233, 121.507910)));
        call.onDestinationUpdated();
        tap("call-busy-fleet", call.businessTabs.getTabAt(1).view);
        tap("call-busy-condition", row(call, "coupon_AG_drvPay_vip").findViewById(R.id.text_condition));
        return call;
    }
}
