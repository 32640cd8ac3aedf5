/*
 * Runs rental journeys end to end under Robolectric. They cover signing in, searching by city and
 * dates, ordering and paying for a car, picking addresses from the search and the map, leaving and
 * signing in again, renaming the account, and the support chat. The static helpers, also used by
 * RentalAccountJobTest, chain in a fixed order. loggedIn clears the static RentalSession and logs
 * a phone in, enterRental opens the rental from the help centre, and rentalHome adds a card
 * between the two. Each navigation step then goes through shown, which waits for the destination
 * and draws frames before its views are read. Results are checked on screen and against what the
 * local server stores.
 */
package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primecalendar.civil.CivilCalendar;
import com.aminography.primedatepicker.calendarview.PrimeCalendarView;
import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.FCMMessagingService;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.menu.MenuHelp;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.rent.address.AddressMapSelectedFragment;
import com.obtetec.gettaxi.rent.address.RentalAddressAddFragment;
import com.obtetec.gettaxi.rent.address.RentalAddressFragment;
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment;
import com.obtetec.gettaxi.rent.car.RentalCarListFragment;
import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment;
import com.obtetec.gettaxi.rent.car.RentalCarListTextFragment;
import com.obtetec.gettaxi.rent.car.RentalCheckOutAddressFragment;
import com.obtetec.gettaxi.rent.car.RentalCheckOutFragment;
import com.obtetec.gettaxi.rent.car.RentalOrderFragment;
import com.obtetec.gettaxi.rent.mainFragment.RentWishFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreSupportChatFragment;
import com.obtetec.gettaxi.rent.regular.RegularEditTextFragment;
import com.obtetec.util.ClickableRecyclerView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.RentalSession;

@RunWith(RobolectricTestRunner.class)
public class RentalJobTest {

    @Test
    public void aNewUserSignsInToTheRentalFindsCarsAndPlacesAnOrder() throws Exception {
        RentMainActivity rent = rentalHome("0912002101");

        // the home's city list opens the car search at 台北市, which asks for the dates
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The home lists two regions, the count that enterRental waits for.
        ViewGroup regions = rent.findViewById(R.id.containerLocations);
        seen("rental-home", regions.getChildAt(0).findViewById(R.id.text_region), regions.getChildAt(1).findViewById(R.id.text_region));
        tap("rental-home-address", rent.findViewById(R.id.layout_address));
        waitFor(() -> rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city) != null);
        ClickableRecyclerView cities = rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city);
        // Three cities come back; the first, 台北市, is tapped.
        waitFor(() -> cities.getAdapter().getItemCount() == 3);
        seen("rental-cities", cities.getChildAt(0), cities.getChildAt(1));
        tap("rental-city-tapped", cities.getChildAt(0));
        // Tapping a city opens the calendar as the navigation's next destination.
        RentalCalendarFragment calendar = (RentalCalendarFragment) shown(rent, RentalCalendarFragment.class);

        // the reset clears the picked days and puts the pick-up time back to 10:00
        ((SeekBar) calendar.requireView().findViewById(R.id.sb_rent_start_time)).setProgress(30);
        PrimeCalendarView days = calendar.requireView().findViewById(R.id.cv_rent_calendar);
        days.pickDay(day(10));
        days.pickDay(day(12));
        tap("rental-calendar-reset", calendar.requireView().findViewById(R.id.btn_reset));
        // With no days picked, the store button is disabled.
        assertFalse(calendar.requireView().findViewById(R.id.btn_store).isEnabled());
        assertEquals(LocalTime.of(10, 0), calendar.getViewModel().getStartTime().getValue());

        // a day whose return time is before its pick-up time is refused with the app's message
        ((SeekBar) calendar.requireView().findViewById(R.id.sb_rent_start_time)).setProgress(28);
        ((SeekBar) calendar.requireView().findViewById(R.id.sb_rent_end_time)).setProgress(20);
        // The same day, ten days from today, with the return bar below the pick-up bar.
        pick(calendar, 10, 10);
        RentalCarListFragment list = (RentalCarListFragment) shown(rent, RentalCarListFragment.class);
        // The car list still opens, and the refusal shows as a toast naming the HTTP 400 answer.
        waitFor(() -> "Failed to search cars (HTTP 400)".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // three nights are searched: more than one car in the list and on the map
        tap("rental-car-list-date", list.requireView().findViewById(R.id.btn_date));
        RentalCalendarFragment again = (RentalCalendarFragment) shown(rent, RentalCalendarFragment.class);
        // the calendar opens on the times searched: its pick-up bar stands at 14:00
        assertEquals(28, ((SeekBar) again.requireView().findViewById(R.id.sb_rent_start_time)).getProgress());
        // Days 10 to 13 from today: three nights.
        pick(again, 10, 13);
        // The view model is scoped to the car list fragment shown now, so it is the one that the
        // search fills.
        RentalCarListFragment.CarListViewModel cars = new ViewModelProvider(shown(rent, RentalCarListFragment.class))
                .get(RentalCarListFragment.CarListViewModel.class);
        // Three cars come back for these dates.
        waitFor(() -> cars.getCarDetailList() != null && cars.getCarDetailList().size() == 3);
        RentalCarListMapFragment map = (RentalCarListMapFragment) list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // a marker a shop (the first one's drawn again as picked), its cars under the map
        waitFor(() -> new HashSet<>(map.getMarkerCarMap().values()).size() == 2);
        RecyclerView underMap = map.requireView().findViewById(R.id.recycler_cars);
        waitFor(() -> underMap.getChildCount() > 0);
        seen("rental-car-map", list.requireView().findViewById(R.id.btn_date), list.requireView().findViewById(R.id.tab_layout),
                map.requireView().findViewById(R.id.map_container), underMap.getChildAt(0));

        // the first car of the list (the nearest) is ordered, delivered to 台北101
        tap("rental-car-list-tab", ((TabLayout) list.requireView().findViewById(R.id.tab_layout)).getTabAt(1).view);
        waitFor(() -> list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof RentalCarListTextFragment);
        RecyclerView rows = list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment).requireView().findViewById(R.id.recycler_view);
        // The adapter holds the same three cars, and at least one row must be laid out before a
        // row is read.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        RecyclerView tags = rows.getChildAt(0).findViewById(R.id.recycler_car_tags);
        // The first car shows two tags, and the first must be 5人座.
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("5人座", ((TextView) tags.getChildAt(0).findViewById(R.id.tag_text)).getText().toString());
        seen("rental-car-rows", rows.getChildAt(0).findViewById(R.id.text_car_name), tags.getChildAt(0), tags.getChildAt(1));
        tap("rental-car-row-order", rows.getChildAt(0).findViewById(R.id.layout_open_order));
        RentalOrderFragment order = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        // The order page is read once it shows the car's name instead of its placeholder.
        waitFor(() -> "Toyota Altis".equals(text(order, R.id.text_car_name)));
        seen("rental-order", order.requireView().findViewById(R.id.text_car_name), order.requireView().findViewById(R.id.btn_order));
        tap("rental-order-location", order.requireView().findViewById(R.id.layout_location));
        Fragment places = shown(rent, RentalCheckOutAddressFragment.class);
        RecyclerView delivery = places.requireView().findViewById(R.id.recycler_delivery);
        // The first car's shop offers three places, and all three rows must be laid out.
        waitFor(() -> delivery.getChildCount() == 3);
        seen("rental-places", places.requireView().findViewById(R.id.btn_close), delivery.getChildAt(0));
        seen("rental-places-last", delivery.getChildAt(2));
        // Row 1, the second of the three places, is picked; thePlaceTappedIsTheOneChecked checks
        // that its box is the one marked.
        tap("rental-place-picked", delivery.getChildAt(1).findViewById(R.id.container));
        tap("rental-places-closed", places.requireView().findViewById(R.id.btn_close));
        RentalOrderFragment back = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        // Back on the order, the location must begin with the picked place's name.
        waitFor(() -> text(back, R.id.text_location).startsWith("台北101 送車"));
        tap("rental-order-placed", back.requireView().findViewById(R.id.btn_order));

        // the checkout of the new order is paid with the phone's card
        RentalCheckOutFragment checkout = (RentalCheckOutFragment) shown(rent, RentalCheckOutFragment.class);
        // The checkout is read once it names the ordered car.
        waitFor(() -> "Toyota Altis".equals(text(checkout, R.id.text_wish_car)));
        // The checkout total for this car, place and three nights must read NT$ 5700.
        assertEquals("NT$ 5700", text(checkout, R.id.text_total_amount));
        seen("rental-checkout", checkout.requireView().findViewById(R.id.btn_payment));
        seen("rental-checkout-total", checkout.requireView().findViewById(R.id.text_wish_car), checkout.requireView().findViewById(R.id.text_total_amount));
        tap("rental-checkout-confirmed", checkout.requireView().findViewById(R.id.btn_confirm));
        // Confirming pays with the card added in rentalHome and opens the success page.
        RentalSuccessfulFragment done = (RentalSuccessfulFragment) shown(rent, RentalSuccessfulFragment.class);
        assertEquals("預訂成功", text(done, R.id.text_title));
        seen("rental-successful", done.requireView().findViewById(R.id.text_title));

        // The server's stored order must be paid, for the same car and place as on screen.
        JSONObject stored = get("http://localhost:8088/__stub/rental/order");
        assertEquals("paid", stored.getString("OrderState"));
        assertEquals("Toyota Altis", stored.getJSONObject("CarInfo").getString("Name"));
        assertEquals("台北101 送車", stored.getJSONObject("RentalLocation").getString("Name"));
        // LocalDate's ISO text plus T14:00: day 10 at the pick-up time that the bar showed, and
        // day 13 at the same time for the return.
        assertEquals(LocalDate.now().plusDays(10) + "T14:00", stored.getString("StartDate"));
        assertEquals(LocalDate.now().plusDays(13) + "T14:00", stored.getString("EndDate"));
    }

    /**
     * The search's row (AutocompleteClickListener) hands its place to the address screen (RentalAddressObserver),
     * whose next button hands it to the wish list.
     */
    @Test
    public void theWishListsAddressIsPickedFromTheSearch() throws Exception {
        RentMainActivity rent = rentalHome("0912002104");
        tap("rental-tab-wish", rent.findViewById(R.id.menu_wish));
        // The wish page's location button opens the address screen, whose field opens the search.
        tap("rental-wish", shown(rent, RentWishFragment.class).requireView().findViewById(R.id.btn_itinerary_location));
        tap("rental-address", shown(rent, RentalAddressFragment.class).requireView().findViewById(R.id.editText_address));
        Fragment add = shown(rent, RentalAddressAddFragment.class);
        ((EditText) add.requireView().findViewById(R.id.edit_address)).setText("台北101");
        ClickableRecyclerView places = add.requireView().findViewById(R.id.list_autocomplete);
        waitFor(() -> places.getAdapter().getItemCount() > 0 && places.getChildCount() > 0);
        seen("rental-address-search", add.requireView().findViewById(R.id.edit_address), places.getChildAt(0));
        tap("rental-address-search-row", places.getChildAt(0));
        Fragment address = shown(rent, RentalAddressFragment.class);
        // The tapped row hands over its place's full address.
        waitFor(() -> "台北市信義區信義路五段7號".equals(text(address, R.id.editText_address)));
        seen("rental-address-picked", address.requireView().findViewById(R.id.editText_address));

        // the search again, its field cleared: its map link opens the map at the phone's place,
        // whose address the map's complete hands back
        tap("rental-address-picked-field", address.requireView().findViewById(R.id.editText_address));
        Fragment again = shown(rent, RentalAddressAddFragment.class);
        ((EditText) again.requireView().findViewById(R.id.edit_address)).setText("");
        // The map link is tapped only once it is shown.
        waitFor(() -> again.requireView().findViewById(R.id.text_add_address_from_map).isShown()); // once its search has ended
        tap("rental-address-search-map", again.requireView().findViewById(R.id.text_add_address_from_map));
        AddressMapSelectedFragment map = (AddressMapSelectedFragment) shown(rent, AddressMapSelectedFragment.class);
        // The map is read only after it has resolved an address for where it stands.
        waitFor(() -> map.getViewModel().getAddressLiveData().getValue() != null);
        seen("rental-address-map", map.requireView().findViewById(R.id.map_container), map.requireView().findViewById(R.id.edit_address),
                map.requireView().findViewById(R.id.btn_retarget));
        // The address that the map resolved, which must come back on the address screen.
        String here = map.getViewModel().getAddressLiveData().getValue().getAddress();
        tap("rental-address-map-complete", map.requireView().findViewById(R.id.btn_complete));
        Fragment mapped = shown(rent, RentalAddressFragment.class);
        waitFor(() -> here.equals(text(mapped, R.id.editText_address)));

        // the address screen's next button hands that address back to the wish list
        tap("rental-address-next", mapped.requireView().findViewById(R.id.btn_next));
        Fragment wish = shown(rent, RentWishFragment.class);
        // The wish list's location button must now show that address.
        waitFor(() -> here.equals(text(wish, R.id.btn_itinerary_location)));
    }

    /** The map opened without an address is centred on the phone's place (AddressMapSelectedFragment). */
    @Test
    public void theMapWithoutAnAddressIsCentredOnThePhone() throws Exception {
        RentMainActivity rent = rentalHome("0912002105");
        tap("rental-tab-wish", rent.findViewById(R.id.menu_wish));
        tap("rental-wish", shown(rent, RentWishFragment.class).requireView().findViewById(R.id.btn_itinerary_location));
        tap("rental-address", shown(rent, RentalAddressFragment.class).requireView().findViewById(R.id.editText_address));
        Fragment add = shown(rent, RentalAddressAddFragment.class);
        // The empty search shows the map link from the start.
        waitFor(() -> add.requireView().findViewById(R.id.text_add_address_from_map).isShown());
        tap("rental-address-search-map", add.requireView().findViewById(R.id.text_add_address_from_map));
        AddressMapSelectedFragment map = (AddressMapSelectedFragment) shown(rent, AddressMapSelectedFragment.class);
        waitFor(() -> map.getViewModel().getAddressLiveData().getValue() != null);
        // The camera's target must lie within 1e-4 degrees of the phone's place in both
        // coordinates.
        LatLng centre = map.getMapView().getCameraPosition().target;
        assertEquals(25.047760, centre.latitude, 1e-4);
        assertEquals(121.517050, centre.longitude, 1e-4);
    }

    /** The place tapped in the order's list is the one that its check box marks (RentalCheckOutAddressFragment). */
    @Test
    public void thePlaceTappedIsTheOneChecked() throws Exception {
        RentMainActivity rent = rentalHome("0912002106");
        // Days 10 to 13 from today, as in the first test; the first car's places are listed.
        Fragment places = deliveryPlaces(rent, 10, 13);
        RecyclerView delivery = places.requireView().findViewById(R.id.recycler_delivery);
        tap("rental-place-picked", delivery.getChildAt(1).findViewById(R.id.container));
        // Draws frames after the tap, so the rows show their current check boxes.
        frames(rent);
        // Row 0 was not tapped, so its box must be clear while row 1's is checked.
        assertFalse(((CheckBox) delivery.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        assertTrue(((CheckBox) delivery.getChildAt(1).findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void aRenterWhoLeftForTheTaxiSignsInAgain() throws Exception {
        RentMainActivity rent = rentalHome("0912002102");
        TaxiApp app = (TaxiApp) rent.getApplication();
        // While signed in, lastState holds the rental's access token.
        String first = app.lastState;
        assertEquals(RentalSession.getAccessToken(), first);

        // leaving asks first; then the rental closes and its sign-in is forgotten
        tap("rental-home-back", rent.findViewById(R.id.btn_back));
        // The positive button of the confirmation dialog is the one that leaves.
        tap("rental-leave", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(rent.isFinishing());
        // After leaving, lastState is empty.
        assertEquals("", app.lastState);

        // the phone's push token is renewed meanwhile
        Robolectric.setupService(FCMMessagingService.class).onNewToken("fcm-token-renewed");

        // the registered user signs in straight away, and the home loads with the new sign-in and
        // hands the rental the renewed token
        enterRental();
        // The new sign-in gives a non-empty token that differs from the first one.
        assertTrue(!app.lastState.isEmpty() && !app.lastState.equals(first));
        // The server's user record, read with the new token, must come to carry the renewed FCM
        // token.
        waitFor(() -> "fcm-token-renewed".equals(call("GET", "https://customer-api.example/api/v5/user", app.lastState).optString("Fcmtoken")));
    }

    @Test
    public void aRenterRenamesTheAccountAndAsksTheSupport() throws Exception {
        loggedIn("0912002103");
        RentMainActivity rent = enterRental();
        tap("rental-tab-more", rent.findViewById(R.id.menu_more));
        tap("rental-more", shown(rent, RentalMoreFragment.class).requireView().findViewById(R.id.first_button));
        Fragment account = shown(rent, RentalMoreAccountFragment.class);
        // The account page is read once it shows the login's phone number.
        waitFor(() -> "0912002103".equals(text(account, R.id.text_phone)));
        seen("rental-account", account.requireView().findViewById(R.id.text_phone), account.requireView().findViewById(R.id.text_name));
        tap("rental-account-edit-name", account.requireView().findViewById(R.id.btn_edit_name));

        // the name is stored at the server and read back from it
        Fragment edit = shown(rent, RegularEditTextFragment.class);
        ((EditText) edit.requireView().findViewById(R.id.edittext)).setText("王小明");
        seen("rental-edit-name", edit.requireView().findViewById(R.id.edittext));
        // Storing sends the name to the server, and the account page must show it as read back.
        tap("rental-edit-name-stored", edit.requireView().findViewById(R.id.btn_store));
        Fragment renamed = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> "王小明".equals(text(renamed, R.id.text_name)));
        seen("rental-account-renamed", renamed.requireView().findViewById(R.id.text_name));

        // a question in the support room; the agent's answer shows when the room is opened again
        tap("rental-account-back", renamed.requireView().findViewById(R.id.btn_back));
        // supportRoom returns only after the room is signed in.
        RecyclerView asked = supportRoom(rent);
        ((EditText) asked.getRootView().findViewById(R.id.input_edit_text)).setText("  ");
        tap("rental-support-send-blank", asked.getRootView().findViewById(R.id.send_button));
        ((EditText) asked.getRootView().findViewById(R.id.input_edit_text)).setText("Where is the key?");
        tap("rental-support-send", asked.getRootView().findViewById(R.id.send_button));
        // Exactly one message, the question, both in the adapter and laid out.
        waitFor(() -> asked.getAdapter().getItemCount() == 1 && asked.getChildCount() == 1);
        seen("rental-support-asked", asked.getChildAt(0), asked.getRootView().findViewById(R.id.input_edit_text),
                asked.getRootView().findViewById(R.id.action_button));
        // The member's own message sits in rightText, and the agent's reply in leftText.
        assertEquals("Where is the key?", ((TextView) asked.getChildAt(0).findViewById(R.id.rightText)).getText().toString());
        // Posts the agent's reply at the server; the spaces in content are percent-encoded.
        call("POST", "http://localhost:8088/__stub/zulip/reply?content=In%20the%20box%20at%20the%20door");
        // Leaving the room and opening it again loads the reply as a second row.
        tap("rental-support-leave", asked.getRootView().findViewById(R.id.action_button));
        RecyclerView answered = supportRoom(rent);
        waitFor(() -> answered.getChildCount() == 2);
        assertEquals("In the box at the door", ((TextView) answered.getChildAt(1).findViewById(R.id.leftText)).getText().toString());
        seen("rental-support-answered", answered.getChildAt(0), answered.getChildAt(1));
    }

    /**
     * Text of a TextView in the fragment's view; any other view type throws ClassCastException.
     */
    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * A new user logs in, adds a card, opens the rental from the help centre's page list and is
     * signed up and in with the phone's token; the rental home shows its regions once it has
     * handed the card to the rental, which makes it the user's default.
     */
    static RentMainActivity rentalHome(String phone) throws Exception {
        loggedIn(phone);
        // Sets the answer that the local pay gateway gives before the card is added.
        call("POST", "http://localhost:8088/__stub/pay/gateway?answer=prime");
        // The setcredit deep link opens the pay settings, and its first started activity is the
        // new-card page.
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "4242424242424242", "1230", "123");
        RentMainActivity rent = enterRental();
        // Waits until the rental has a default credit pay id for the user.
        waitFor(() -> RentalSession.getBridgeResponse() != null && RentalSession.getBridgeResponse().getUserDefault() != null
                && RentalSession.getBridgeResponse().getUserDefault().getCreditPayId() != null);
        return rent;
    }

    /** A new user logs in to the taxi's home. */
    static void loggedIn(String phone) throws Exception {
        RentalSession.setUserSession(null); // a fresh process: no rental user of an earlier test
        RentalSession.setBridgeResponse(null);
        homeAtTheStation(phone);
    }

    /** The help centre's rental page opens the rental part, which signs in with the phone's token. */
    static RentMainActivity enterRental() throws Exception {
        MenuHelp help = (MenuHelp) follow(launcher("gettaxi://deeplink?page=csr_entry"), MenuHelp.class);
        waitFor(() -> help.functionLayout.getChildCount() > 0);
        // The tap goes to the parent of the 租車 text, the row that holds it.
        tap("help-rental", (View) withText(help.functionLayout, "租車").getParent());
        // The help page starts the launch activity, which starts the rental's main activity.
        RentLaunchActivity launch = (RentLaunchActivity) next(help, 0, RentLaunchActivity.class);
        RentMainActivity rent = (RentMainActivity) next(launch, 0, RentMainActivity.class);
        // Two region entries show that the home has loaded.
        waitFor(() -> ((ViewGroup) rent.findViewById(R.id.containerLocations)).getChildCount() == 2);
        return rent;
    }

    /** The more tab's support button opens the support room: its message list, once it is signed in. */
    private static RecyclerView supportRoom(RentMainActivity rent) throws Exception {
        tap("rental-more-support", shown(rent, RentalMoreFragment.class).requireView().findViewById(R.id.second_button));
        // The second button of the more page opens the chat, whose message list is returned.
        RecyclerView list = shown(rent, RentalMoreSupportChatFragment.class).requireView().findViewById(R.id.message_list);
        // An empty self email means the room is not yet signed in.
        waitFor(() -> !((RentalMoreSupportChatFragment.MessageAdapter) list.getAdapter()).getSelfEmail().isEmpty());
        return list;
    }

    /** The fragment that the rental's navigation shows, once it is of the given class. */
    static Fragment shown(RentMainActivity rent, Class<? extends Fragment> type) throws Exception {
        // Each destination is read as the primary navigation fragment of the rental's host.
        NavHostFragment host = (NavHostFragment) rent.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitFor(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment()));
        // Frames run before the fragment is returned, so its views have been laid out and drawn.
        frames(rent);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The phone's frames for a moment: the screen is drawn as time passes, which ends the page's
     * animations and scrolls (nothing else draws it in a run).
     */
    static void frames(RentMainActivity rent) {
        View root = rent.getWindow().getDecorView();
        // At least 1x1, since createBitmap refuses a zero width or height before the window is
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Twenty rounds of 20 ms give 400 ms of main looper time, each followed by a full draw.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(bitmap));
        }
    }

    /**
     * From the rental home: the first city, the days from today and the nearest car of the list,
     * whose order's location opens the places of its shop (two or more listed).
     */
    static Fragment deliveryPlaces(RentMainActivity rent, int first, int last) throws Exception {
        // Advances the main looper by one second before the home is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap("rental-home-address", rent.findViewById(R.id.layout_address));
        waitFor(() -> rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city) != null);
        ClickableRecyclerView cities = rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city);
        // Any number of cities is accepted here, as long as one row is laid out.
        waitFor(() -> cities.getAdapter().getItemCount() > 0 && cities.getChildCount() > 0);
        tap("rental-city-tapped", cities.getChildAt(0));
        pick((RentalCalendarFragment) shown(rent, RentalCalendarFragment.class), first, last);
        RentalCarListFragment list = (RentalCarListFragment) shown(rent, RentalCarListFragment.class);
        // Tab 1 shows the text list, whose first row is the car ordered.
        tap("rental-car-list-tab", ((TabLayout) list.requireView().findViewById(R.id.tab_layout)).getTabAt(1).view);
        waitFor(() -> list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof RentalCarListTextFragment);
        RecyclerView cars = list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> cars.getChildCount() > 0);
        tap("rental-car-row-order", cars.getChildAt(0).findViewById(R.id.layout_open_order));
        RentalOrderFragment order = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        // Car name is the placeholder shown before the car loads.
        waitFor(() -> !text(order, R.id.text_car_name).equals("Car name"));
        tap("rental-order-location", order.requireView().findViewById(R.id.layout_location));
        Fragment places = shown(rent, RentalCheckOutAddressFragment.class);
        RecyclerView delivery = places.requireView().findViewById(R.id.recycler_delivery);
        // At least two places are laid out, so row 1 exists for a tap.
        waitFor(() -> delivery.getChildCount() > 1);
        return places;
    }

    /** Taps the two days (from today) on the calendar and stores them. */
    static void pick(RentalCalendarFragment calendar, int first, int last) throws Exception {
        PrimeCalendarView view = calendar.requireView().findViewById(R.id.cv_rent_calendar);
        // The first day tapped is the pick-up day and the second the return day.
        view.pickDay(day(first));
        view.pickDay(day(last));
        tap("rental-calendar-store", calendar.requireView().findViewById(R.id.btn_store));
    }

    private static CivilCalendar day(int fromToday) {
        // A new CivilCalendar holds now, and adding fromToday days gives the day ahead; for 10, it
        // matches LocalDate.now().plusDays(10) in the first test's order check.
        CivilCalendar day = new CivilCalendar();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }
}
