package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.menu.MenuHelp;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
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
        rent.findViewById(R.id.layout_address).performClick();
        waitFor(() -> rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city) != null);
        ClickableRecyclerView cities = rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city);
        waitFor(() -> cities.getAdapter().getItemCount() == 3);
        seen("rental-cities", cities.getChildAt(0), cities.getChildAt(1));
        tap("rental-city-tapped", cities.getChildAt(0));
        RentalCalendarFragment calendar = (RentalCalendarFragment) shown(rent, RentalCalendarFragment.class);

        // the reset clears the picked days and puts the pick-up time back to 10:00
        ((SeekBar) calendar.requireView().findViewById(R.id.sb_rent_start_time)).setProgress(30);
        PrimeCalendarView days = calendar.requireView().findViewById(R.id.cv_rent_calendar);
        days.pickDay(day(10));
        days.pickDay(day(12));
        calendar.requireView().findViewById(R.id.btn_reset).performClick();
        assertFalse(calendar.requireView().findViewById(R.id.btn_store).isEnabled());
        assertEquals(LocalTime.of(10, 0), calendar.getViewModel().getStartTime().getValue());

        // a day whose return time is before its pick-up time is refused with the app's message
        ((SeekBar) calendar.requireView().findViewById(R.id.sb_rent_start_time)).setProgress(28);
        ((SeekBar) calendar.requireView().findViewById(R.id.sb_rent_end_time)).setProgress(20);
        pick(calendar, 10, 10);
        RentalCarListFragment list = (RentalCarListFragment) shown(rent, RentalCarListFragment.class);
        waitFor(() -> "Failed to search cars (HTTP 400)".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // three nights are searched: more than one car in the list and on the map
        list.requireView().findViewById(R.id.btn_date).performClick();
        pick((RentalCalendarFragment) shown(rent, RentalCalendarFragment.class), 10, 13);
        RentalCarListFragment.CarListViewModel cars = new ViewModelProvider(shown(rent, RentalCarListFragment.class))
                .get(RentalCarListFragment.CarListViewModel.class);
        waitFor(() -> cars.getCarDetailList() != null && cars.getCarDetailList().size() == 3);
        RentalCarListMapFragment map = (RentalCarListMapFragment) list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // a marker a shop (the first one's drawn again as picked), its cars under the map
        waitFor(() -> new HashSet<>(map.getMarkerCarMap().values()).size() == 2);

        // the first car of the list (the nearest) is ordered, delivered to 台北101
        ((TabLayout) list.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof RentalCarListTextFragment);
        RecyclerView rows = list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        RecyclerView tags = rows.getChildAt(0).findViewById(R.id.recycler_car_tags);
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("5人座", ((TextView) tags.getChildAt(0).findViewById(R.id.tag_text)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.layout_open_order).performClick();
        RentalOrderFragment order = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        waitFor(() -> "Toyota Altis".equals(text(order, R.id.text_car_name)));
        order.requireView().findViewById(R.id.layout_location).performClick();
        Fragment places = shown(rent, RentalCheckOutAddressFragment.class);
        RecyclerView delivery = places.requireView().findViewById(R.id.recycler_delivery);
        waitFor(() -> delivery.getChildCount() == 3);
        delivery.getChildAt(1).findViewById(R.id.container).performClick();
        places.requireView().findViewById(R.id.btn_close).performClick();
        RentalOrderFragment back = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        waitFor(() -> text(back, R.id.text_location).startsWith("台北101 送車"));
        back.requireView().findViewById(R.id.btn_order).performClick();

        // the checkout of the new order is paid with the phone's card
        RentalCheckOutFragment checkout = (RentalCheckOutFragment) shown(rent, RentalCheckOutFragment.class);
        waitFor(() -> "Toyota Altis".equals(text(checkout, R.id.text_wish_car)));
        assertEquals("NT$ 5700", text(checkout, R.id.text_total_amount));
        checkout.requireView().findViewById(R.id.btn_confirm).performClick();
        RentalSuccessfulFragment done = (RentalSuccessfulFragment) shown(rent, RentalSuccessfulFragment.class);
        assertEquals("預訂成功", text(done, R.id.text_title));

        JSONObject stored = get("http://localhost:8088/__stub/rental/order");
        assertEquals("paid", stored.getString("OrderState"));
        assertEquals("Toyota Altis", stored.getJSONObject("CarInfo").getString("Name"));
        assertEquals("台北101 送車", stored.getJSONObject("RentalLocation").getString("Name"));
        assertEquals(LocalDate.now().plusDays(10) + "T14:00", stored.getString("StartDate"));
        assertEquals(LocalDate.now().plusDays(13) + "T14:00", stored.getString("EndDate"));
    }

    /** The search's row (AutocompleteClickListener) hands its place to the address screen (RentalAddressObserver). */
    @Test
    public void theWishListsAddressIsPickedFromTheSearch() throws Exception {
        RentMainActivity rent = rentalHome("0912002104");
        ((BottomNavigationView) rent.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.menu_wish);
        shown(rent, RentWishFragment.class).requireView().findViewById(R.id.btn_itinerary_location).performClick();
        shown(rent, RentalAddressFragment.class).requireView().findViewById(R.id.editText_address).performClick();
        Fragment add = shown(rent, RentalAddressAddFragment.class);
        ((EditText) add.requireView().findViewById(R.id.edit_address)).setText("台北101");
        ClickableRecyclerView places = add.requireView().findViewById(R.id.list_autocomplete);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        places.performItemClick(places, 0);
        Fragment address = shown(rent, RentalAddressFragment.class);
        waitFor(() -> "台北市信義區信義路五段7號".equals(text(address, R.id.editText_address)));
    }

    @Test
    public void aRenterWhoLeftForTheTaxiSignsInAgain() throws Exception {
        RentMainActivity rent = rentalHome("0912002102");
        TaxiApp app = (TaxiApp) rent.getApplication();
        String first = app.lastState;
        assertEquals(RentalSession.getAccessToken(), first);

        // leaving asks first; then the rental closes and its sign-in is forgotten
        rent.findViewById(R.id.btn_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(rent.isFinishing());
        assertEquals("", app.lastState);

        // the registered user signs in straight away, and the home loads with the new sign-in
        enterRental();
        assertTrue(!app.lastState.isEmpty() && !app.lastState.equals(first));
    }

    @Test
    public void aRenterRenamesTheAccountAndAsksTheSupport() throws Exception {
        loggedIn("0912002103");
        RentMainActivity rent = enterRental();
        ((BottomNavigationView) rent.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.menu_more);
        shown(rent, RentalMoreFragment.class).requireView().findViewById(R.id.first_button).performClick();
        Fragment account = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> "0912002103".equals(text(account, R.id.text_phone)));
        account.requireView().findViewById(R.id.btn_edit_name).performClick();

        // the name is stored at the server and read back from it
        Fragment edit = shown(rent, RegularEditTextFragment.class);
        ((EditText) edit.requireView().findViewById(R.id.edittext)).setText("王小明");
        edit.requireView().findViewById(R.id.btn_store).performClick();
        Fragment renamed = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> "王小明".equals(text(renamed, R.id.text_name)));

        // a question in the support room; the agent's answer shows when the room is opened again
        renamed.requireView().findViewById(R.id.btn_back).performClick();
        RecyclerView asked = supportRoom(rent);
        ((EditText) asked.getRootView().findViewById(R.id.input_edit_text)).setText("  ");
        asked.getRootView().findViewById(R.id.send_button).performClick();
        ((EditText) asked.getRootView().findViewById(R.id.input_edit_text)).setText("Where is the key?");
        asked.getRootView().findViewById(R.id.send_button).performClick();
        waitFor(() -> asked.getAdapter().getItemCount() == 1 && asked.getChildCount() == 1);
        assertEquals("Where is the key?", ((TextView) asked.getChildAt(0).findViewById(R.id.rightText)).getText().toString());
        call("POST", "http://localhost:8088/__stub/zulip/reply?content=In%20the%20box%20at%20the%20door");
        asked.getRootView().findViewById(R.id.action_button).performClick();
        RecyclerView answered = supportRoom(rent);
        waitFor(() -> answered.getChildCount() == 2);
        assertEquals("In the box at the door", ((TextView) answered.getChildAt(1).findViewById(R.id.leftText)).getText().toString());
    }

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
        call("POST", "http://localhost:8088/__stub/pay/gateway?answer=prime");
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "4242424242424242", "1230", "123");
        RentMainActivity rent = enterRental();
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
        ((View) withText(help.functionLayout, "租車").getParent()).performClick();
        RentLaunchActivity launch = (RentLaunchActivity) next(help, 0, RentLaunchActivity.class);
        RentMainActivity rent = (RentMainActivity) next(launch, 0, RentMainActivity.class);
        waitFor(() -> ((ViewGroup) rent.findViewById(R.id.containerLocations)).getChildCount() == 2);
        return rent;
    }

    /** The more tab's support button opens the support room: its message list, once it is signed in. */
    private static RecyclerView supportRoom(RentMainActivity rent) throws Exception {
        shown(rent, RentalMoreFragment.class).requireView().findViewById(R.id.second_button).performClick();
        RecyclerView list = shown(rent, RentalMoreSupportChatFragment.class).requireView().findViewById(R.id.message_list);
        waitFor(() -> !((RentalMoreSupportChatFragment.MessageAdapter) list.getAdapter()).getSelfEmail().isEmpty());
        return list;
    }

    /** The fragment that the rental's navigation shows, once it is of the given class. */
    static Fragment shown(RentMainActivity rent, Class<? extends Fragment> type) throws Exception {
        NavHostFragment host = (NavHostFragment) rent.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitFor(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment()));
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the two days (from today) on the calendar and stores them. */
    static void pick(RentalCalendarFragment calendar, int first, int last) {
        PrimeCalendarView view = calendar.requireView().findViewById(R.id.cv_rent_calendar);
        view.pickDay(day(first));
        view.pickDay(day(last));
        calendar.requireView().findViewById(R.id.btn_store).performClick();
    }

    private static CivilCalendar day(int fromToday) {
        CivilCalendar day = new CivilCalendar();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }
}
