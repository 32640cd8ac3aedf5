package com.obtetec.gettaxi.twdd;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.energyworldlmited.save.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSession;
import unnamed.BaseWorkActivity;
import unnamed.FareEstimateFragment;

/**
 * End-to-end runs of the designated-driver flow: each drives the screens and then checks both the
 * screen and the partner's record, read back with work.
 */
@RunWith(RobolectricTestRunner.class)
public class TwddJobTest {

    @Test
    public void aNewUserCallsADesignatedDriverWithTwoHabitsAndCancelsTheAssignedWorkWithAReason() throws Exception {
        TWDDActivity twdd = designatedDriverAtTheStation("0912002001");
        seen("twdd", twdd.findViewById(R.id.map), twdd.getBtnDestHint(), twdd.getBtnRemark(), twdd.getBtnDispatch());
        tap("twdd-destination", twdd.getBtnDestHint());
        searchPlace(twdd, "101");
        // The estimate arrives asynchronously, so the texts are checked only once it has come.
        waitFor(() -> twdd.getFareEstimate() != null);
        // The expected texts come from the same JSON the screen got, not from a fixed number; e.g.
        // total_fee 350 must read "Estimate: $350" and "Call a driver ($350)".
        int fare = new JSONObject(twdd.getFareDetailJson()).getJSONObject("trail").getInt("total_fee");
        assertEquals("Estimate: $" + fare, twdd.getTextFareEstimate().getText().toString());
        assertEquals("Call a driver ($" + fare + ")", twdd.getBtnDispatch().getText().toString());
        seen("twdd-fare", twdd.getTextFareEstimate(), twdd.getBtnFareInfo(), twdd.getBtnDispatch());
        tap("twdd-fare-info", twdd.getBtnFareInfo());
        // The breakdown is found by its tag twddFare, and its total must equal the fare on the
        // button.
        FareEstimateFragment breakdown = (FareEstimateFragment) twdd.getSupportFragmentManager().findFragmentByTag("twddFare");
        assertEquals("$" + fare, breakdown.totalFeeText.getText().toString());
        tap("twdd-fare-closed", breakdown.closeButton);

        // the habits load from the partner; two are ticked and kept for the call
        tap("twdd-remark", twdd.getBtnRemark());
        // The remark button starts HabitsActivity; wait until that start is recorded before taking
        // its intent.
        waitFor(() -> shadowOf(twdd).peekNextStartedActivity() != null);
        Intent toHabits = opened(twdd);
        HabitsActivity habits = (HabitsActivity) open(toHabits);
        seen("twdd-habits", habits.getLayoutHabits().getChildAt(0), habits.getLayoutHabits().getChildAt(1),
                habits.getLayoutHabits().getChildAt(2), habits.getLayoutHabits().getChildAt(3));
        assertEquals(1, ((CheckBox) habits.getLayoutHabits().getChildAt(3)).getLineCount()); // the last one has room for its words
        tap("twdd-habit-1", habits.getLayoutHabits().getChildAt(0));
        tap("twdd-habit-3", habits.getLayoutHabits().getChildAt(2));
        tap("twdd-habits-ok", habits.getBtnOk());
        // Robolectric delivers no result by itself, so the finished habits screen's result is
        // handed back to twdd by hand.
        shadowOf(twdd).receiveResult(toHabits, shadowOf(habits).getResultCode(), shadowOf(habits).getResultIntent());
        // The labels of the first and third habits are joined with a space on the remark button.
        assertEquals("安靜不聊天 慢速駕駛", twdd.getBtnRemark().getText().toString());

        // the tip sheet's wheel offers none and the partner's tip; a touch takes the tip
        tap("twdd-tip", twdd.getBtnTip());
        WheelView wheel = twdd.getOptionWheel().getWheelView();
        // Taps three quarters of the way down the wheel, below its centred row; e.g. a wheel 200
        // px high is tapped at y 150.
        tap("twdd-tip-wheel", wheel, wheel.getWidth() / 2f, wheel.getHeight() * 1.5f / 2);
        tap("twdd-tip-chosen", twdd.bottomSheet.findViewById(R.id.btn_ok));

        tap("twdd-dispatch", twdd.getBtnDispatch());
        // wid is set only once the call has been accepted, and every later lookup is keyed by it.
        waitFor(() -> twdd.getDispatchDialog().wid != null);
        String wid = twdd.getDispatchDialog().wid;
        JSONObject work = work(wid);
        // The first and third boxes ticked above are sent as [1,3].
        assertEquals("[1,3]", work.getJSONArray("habits").toString());
        // The tip taken from the wheel goes out as markup_price 100.
        assertEquals(100, work.getInt("markup_price"));
        assertTrue(work.getString("destination").startsWith("台北101"));

        // the partner assigns a driver; the screen's poll sees it and the next start shows it
        call("POST", "http://localhost:8088/__stub/twdd/advance?wid=" + wid);
        TaxiApp app = (TaxiApp) twdd.getApplication();
        // Advances the main looper's clock by one poll interval so that the screen's poll runs.
        ShadowLooper.idleMainLooper(BaseWorkActivity.POLL_INTERVAL, TimeUnit.MILLISECONDS);
        waitFor(() -> app.workCache.get(wid).getState() == 2);
        // A start through the launcher with no link must lead to CarComing for the cached work.
        CarComing coming = (CarComing) follow(launcher(null), CarComing.class);
        assertEquals(wid, coming.getWork().getWorkId());
        waitFor(() -> ("T" + wid).equals(coming.getTaskIdText().getText().toString()));
        String found = work(wid).getString("found");
        // The screen shows the first 16 characters of found, with '-' turned into '/'.
        assertEquals(found.substring(0, 16).replace('-', '/'), coming.getFoundTimeView().getText().toString());
        seen("twdd-car-coming", coming.getTaskIdText(), coming.getFoundTimeView());
        seen("twdd-car-coming-cancel", coming.findViewById(R.id.btn_cancel));

        tap("twdd-car-coming-cancel", coming.findViewById(R.id.btn_cancel));
        TWDDCancelReasonFragment reasons = reasonsOn(coming);
        tap("twdd-reason", reasons.reasonList.getChildAt(1));
        tap("twdd-reason-confirm", reasons.confirmButton);
        waitFor(() -> !work(wid).isNull("cancel"));
        assertEquals("行程有變", work(wid).getJSONObject("cancel").getString("reason"));
        assertEquals(100, work(wid).getInt("state"));
        // The work must leave the app's cache once the cancel has gone through.
        waitFor(() -> !app.workCache.containsKey(wid));
    }

    @Test
    public void aCallWithoutDestinationGoesOutAndIsCancelledFromTheWaitingDialogWithAReason() throws Exception {
        TWDDActivity twdd = designatedDriverAtTheStation("0912002002");
        tap("twdd-dispatch", twdd.getBtnDispatch());
        waitFor(() -> twdd.getDispatchDialog().wid != null);
        String wid = twdd.getDispatchDialog().wid;
        // With no destination the call still goes out, carrying an empty destination.
        assertEquals("", work(wid).getString("destination"));

        tap("twdd-dispatch-cancel", twdd.getDispatchDialog().getBtnCancel());
        TWDDCancelReasonFragment reasons = reasonsOn(twdd);
        // The waiting dialog is closed as soon as the reasons are asked for.
        assertFalse(twdd.getDispatchDialog().isShowing());
        tap("twdd-reason-confirm", reasons.confirmButton); // no reason chosen yet: nothing is sent
        tap("twdd-reason", reasons.reasonList.getChildAt(0));
        tap("twdd-reason-confirm", reasons.confirmButton);
        waitFor(() -> !work(wid).isNull("cancel"));
        assertEquals("司機太久未到", work(wid).getJSONObject("cancel").getString("reason"));
        TaxiApp app = (TaxiApp) twdd.getApplication();
        waitFor(() -> !app.workCache.containsKey(wid));
    }

    @Test
    public void aDestinationThatCannotBePricedStopsTheCallWithThePartnersMessage() throws Exception {
        TWDDActivity twdd = designatedDriverAtTheStation("0912002003");
        ArrayList<Address> points = new ArrayList<>();
        points.add(AppSession.dispatchInfo.getOrigin());
        points.add(new Address("無名小路", new LatLng(25.0, 121.5)));
        // the address search offers only places that the partner knows: the answer of an unknown one is handed in
        twdd.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("point", points));
        waitFor(() -> twdd.getFareError().length() > 0);
        assertEquals("無法辨識目的地址", twdd.getTextFareEstimate().getText().toString());

        tap("twdd-dispatch", twdd.getBtnDispatch());
        // The refusal comes as a dialog with the partner's message, and no dispatch dialog is
        // made.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(withText(shown.getWindow().getDecorView(), "無法辨識目的地址"));
        assertEquals(null, twdd.getDispatchDialog());
    }

    /** A new user at the station opens the designated-driver page by its deep link; the pick-up is the home's. */
    static TWDDActivity designatedDriverAtTheStation(String phone) throws Exception {
        homeAtTheStation(phone);
        TWDDActivity twdd = (TWDDActivity) follow(launcher("gettaxi://deeplink?page=twdd"), TWDDActivity.class);
        // Empties the record of started screens, so later checks see only what twdd itself starts.
        while (shadowOf(twdd).getNextStartedActivity() != null) {
            // the screens opened on the way
        }
        assertTrue(twdd.getOrigin().getDisplay().startsWith("台北車站"));
        // the partner lets a tip be added here
        waitFor(() -> twdd.getTipMode() == 1);
        return twdd;
    }

    static TWDDCancelReasonFragment reasonsOn(Activity screen) throws Exception {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("twddCancelReason") != null);
        // Idles the looper after the tag appears so that the fragment's views are built before
        // they are tapped; the list must hold four reasons.
        ShadowLooper.idleMainLooper();
        TWDDCancelReasonFragment reasons = (TWDDCancelReasonFragment) fragments.findFragmentByTag("twddCancelReason");
        assertEquals(4, reasons.reasons.size());
        return reasons;
    }

    /** The partner's work as the stand-in keeps it. */
    static JSONObject work(String wid) {
        // Reads the partner's work for wid from the local server on port 8088.
        return call("GET", "http://localhost:8088/__stub/twdd?wid=" + wid);
    }
}
