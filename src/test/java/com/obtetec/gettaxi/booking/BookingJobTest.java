/*
 * Drives the booking screens end to end under Robolectric. Each test starts from the map home with
 * its own phone number, opens a booking form, and feeds it taps, picker values and activity
 * results, then checks what the screens show and what the local stub server recorded. The private
 * helpers at the bottom work together: openForm taps the home form button whose URL matches a
 * booking type, stops and destination answer the address screen with a two-address "point" list,
 * pickTime walks the date-then-time dialog, and shown/waitForShown find the resumed, visible
 * fragment of a class. Reads of the stub booking follow UI actions, so waitFor guards most of them
 * until the request has landed.
 */
package com.obtetec.gettaxi.booking;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.menu.MenuHistory;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddressConfirmFragment;
import unnamed.AppSession;
import unnamed.BookingContext;
import unnamed.BookingDetailFragment;
import unnamed.BookingFragment;
import unnamed.BookingNotAllowedFragment;
import unnamed.BookingRemindListFragment;
import unnamed.BookingStateFragment;
import unnamed.BookingStateFragment;
import unnamed.BookingStateProcessingFragment;
import unnamed.BookingTourGroupFragment;
import unnamed.BookingTourListFragment;
import unnamed.BookingTourReserveFragment;
import unnamed.CancellationFeeFragment;
import unnamed.ReminderFragment;

@RunWith(RobolectricTestRunner.class)
public class BookingJobTest {

    /**
     * Four flows run in sequence from the same home screen: a general booking that is cancelled,
     * an airport pick-up that gets a driver, and a reserved tour. Each flow opens its own
     * BookingMainActivity through openForm and finishes it before the next flow starts.
     */
    @Test
    public void aNewUserBooksRidesAhead() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001101");

        // a general booking for tomorrow from the station to Taipei 101
        BookingMainActivity booking = openForm(home, "General");
        // The General form sits on tab index 2, and the airport pick-up form on index 0, as the
        // tab taps in the draft test also expect.
        assertEquals(2, booking.tabLayout.getSelectedTabPosition());
        BookingFragment general = (BookingFragment) shown(booking, BookingFragment.class);
        seen("booking-general", general.editDestination, general.btnComplete);
        seen("booking-general-date", general.dateView);
        tap("booking-general-pay", general.btnPayMethod); // the pay row opens the pay picker
        // The pay picker is only checked as launched; no result is handed back, so the payment the
        // form already holds is left unchanged.
        assertEquals(PaySelectActivity.class.getName(), shadowOf(booking).getNextStartedActivityForResult().intent.getComponent().getClassName());
        bindCard(booking, general);
        // Sets tomorrow at 10:00, which is why the recorded DateTime must end in " 10:00".
        pickTime(general, 1, 10, 0);
        // destination() reuses the form's current pick-up slot (addresses[0]) and only replaces
        // the destination.
        destination(booking, general, "台北101");
        tap("booking-general-complete", general.btnComplete);
        AddressConfirmFragment confirm = (AddressConfirmFragment) waitForShown(booking, AddressConfirmFragment.class);
        tap("booking-confirm", confirm.btnConfirm);
        BookingStateProcessingFragment list = (BookingStateProcessingFragment) waitForShown(booking, BookingStateProcessingFragment.class);
        // Both waits are needed: the data list fills first, and the recycler lays out its row
        // later, so getChildAt(0) would be null if only the data were checked.
        waitFor(() -> list.bookingStates.size() == 1);
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        seen("booking-list", list.recyclerView.getChildAt(0));
        // The stub reports the order it holds; Status "booked" shows that the confirm tap reached
        // the server.
        JSONObject order = call("GET", "http://localhost:8088/__stub/booking");
        assertEquals("booked", order.getString("Status"));
        assertTrue(order.getString("DateTime").endsWith(" 10:00"));
        assertTrue(order.getJSONObject("OffTaxi").getString("Name").startsWith("台北101"));

        // its detail, from which it is cancelled for a reason
        tap("booking-list-row", list.recyclerView.getChildAt(0));
        BookingDetailFragment detail = (BookingDetailFragment) waitForShown(booking, BookingDetailFragment.class);
        // The stub's numeric Id is compared as text with the detail's id, which shows that the row
        // opened this same order.
        assertEquals(String.valueOf(order.getInt("Id")), detail.orderDetail.getOrderData().getId());
        // Idles the main looper for a second so that delayed posts can run; the following wait
        // then makes sure the bottom fragment exists and is resumed before its cancel button is
        // used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> detail.getBottomFragment() != null && detail.getBottomFragment().isResumed());
        seen("booking-detail", detail.requireView());
        tap("booking-detail-cancel", detail.getBottomFragment().getBinding().btnCancel);
        CancellationFeeFragment fee = (CancellationFeeFragment) waitForShown(booking, CancellationFeeFragment.class);
        waitFor(() -> fee.getReasons().size() > 0);
        // At least two reason rows are needed because child 1, the second reason, is the one
        // tapped.
        waitFor(() -> fee.getBinding().reasonList.getChildCount() > 1);
        tap("booking-cancel-fee-reason", fee.getBinding().reasonList.getChildAt(1));
        tap("booking-cancel-fee", fee.getBinding().cancelButton);
        // The cancel is confirmed only by the stub status turning to cancelCsrCust, so the loop
        // polls until the request has been handled.
        waitFor(() -> "cancelCsrCust".equals(call("GET", "http://localhost:8088/__stub/booking").optString("Status")));
        booking.finish();

        // an airport pick-up of a flight that lands tomorrow
        BookingMainActivity airport = openForm(home, "AirportPickUp");
        BookingFragment pickUp = (BookingFragment) shown(airport, BookingFragment.class);
        // The picked 08:00 is not what the order keeps: the assertion below expects " 09:40" once
        // a flight is chosen, so the flight replaces the picked time.
        pickTime(pickUp, 1, 8, 0);
        seen("booking-airport-pickup", pickUp.editDestination, pickUp.btnComplete);
        tap("booking-airport-flight", pickUp.editFlight);
        // The flight field starts SelectFlightNumber for a result. The test opens that intent
        // itself, taps the first flight, and passes the flight screen's result code and intent
        // back to the booking activity.
        ShadowActivity.IntentForResult flightSearch = shadowOf(airport).getNextStartedActivityForResult();
        SelectFlightNumber flights = (SelectFlightNumber) open(flightSearch.intent);
        waitFor(() -> flights.adapter.getItemCount() > 1);
        waitFor(() -> flights.flightNumberList.getChildCount() > 0);
        tap("flight-numbers", flights.flightNumberList.getChildAt(0));
        shadowOf(airport).receiveResult(flightSearch.intent, shadowOf(flights).getResultCode(), shadowOf(flights).getResultIntent());
        // The flight result fills the pick-up slot. destination() copies addresses[0], so it must
        // be non-null first, or a null pick-up would be passed back with the destination.
        waitFor(() -> pickUp.addresses.get(0) != null);
        destination(airport, pickUp, "台北車站");
        tap("booking-airport-complete", pickUp.btnComplete);
        tap("booking-airport-confirm", ((AddressConfirmFragment) waitForShown(airport, AddressConfirmFragment.class)).btnConfirm);
        BookingStateProcessingFragment flightList = (BookingStateProcessingFragment) waitForShown(airport, BookingStateProcessingFragment.class);
        JSONObject flight = call("GET", "http://localhost:8088/__stub/booking");
        assertEquals("AirportPickUp", flight.getString("Type"));
        assertEquals("CI101", flight.getString("FlightNumber"));
        assertTrue(flight.getString("DateTime").endsWith(" 09:40"));
        // The pick-up name comes from the chosen flight's airport and not from anything the test
        // typed.
        assertTrue(flight.getJSONObject("OnTaxi").getString("Name").startsWith("松山機場"));

        // the partner that runs it assigns a driver, whom its detail names
        call("POST", "http://localhost:8088/__stub/booking/advance");
        tap("booking-airport-refresh", ((BookingStateFragment) shown(airport, BookingStateFragment.class)).refreshButton);
        // Waits for a non-empty driver name rather than just one row, because the row is already
        // there from before the refresh.
        waitFor(() -> flightList.bookingStates.size() == 1 && flightList.bookingStates.get(0).getDrvName().length() > 0);
        tap("booking-airport-list-row", flightList.recyclerView.getChildAt(0));
        BookingDetailFragment assigned = (BookingDetailFragment) waitForShown(airport, BookingDetailFragment.class);
        // The detail must agree with the refreshed list row on the state, and the list's car
        // number must match the detail's car id.
        assertEquals(flightList.bookingStates.get(0).getState(), assigned.orderDetail.getOrderData().getState());
        assertEquals(flightList.bookingStates.get(0).getCarNo(), assigned.orderDetail.getOrderData().getCarId());
        airport.finish();

        // a tour picked from the list and reserved
        BookingMainActivity tours = openForm(home, "TourList");
        BookingTourListFragment tourList = (BookingTourListFragment) waitForShown(tours, BookingTourListFragment.class);
        // The adapter is created only after the tours load, so null is checked before the count is
        // read.
        waitFor(() -> tourList.adapter != null && tourList.adapter.getItemCount() == 2);
        waitFor(() -> tourList.tourList.getChildCount() > 0);
        seen("booking-tours", tourList.tourList.getChildAt(0));
        // Position 1, the second tour, is the one whose serial, price and car type are asserted at
        // the end of this test.
        tap("booking-tours-row", tourList.tourList.findViewHolderForAdapterPosition(1).itemView);
        BookingTourReserveFragment reserve = (BookingTourReserveFragment) waitForShown(tours, BookingTourReserveFragment.class);
        // Position 1 of the reserve recycler holds a car-type row; its bookButton is what books
        // the tour.
        waitFor(() -> reserve.recyclerReserveInfo.findViewHolderForAdapterPosition(1) != null);
        // the page scrolls: one at a time
        seen("booking-tour-reserve-book", ((BookingContext.CarTypeViewHolder) reserve.recyclerReserveInfo.findViewHolderForAdapterPosition(1)).bookButton);
        seen("booking-tour-reserve-origin", reserve.editOriginTitle, reserve.editOrigin);
        tap("booking-tour-reserve-date", reserve.dateRow);
        Calendar day = Calendar.getInstance();
        // Two days ahead; Calendar.add rolls the month and year over, so for example the 30th of
        // April becomes the 2nd of May.
        day.add(Calendar.DAY_OF_MONTH, 2);
        // The date row opens a DatePickerDialog, and its positive button then opens a
        // TimePickerDialog. getLatestDialog returns the newest dialog, so this order of steps
        // matters.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap("booking-tour-reserve-day", date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        tap("booking-tour-reserve-time", time.getButton(DialogInterface.BUTTON_POSITIVE));
        tap("booking-tour-reserve-origin-title", reserve.editOriginTitle);
        // Picks the first entry in the title list dialog.
        tap("booking-tour-reserve-titles", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(0));
        // booked before the pick-up is given: the app asks for it
        tap("booking-tour-reserve-book", ((BookingContext.CarTypeViewHolder) reserve.recyclerReserveInfo.findViewHolderForAdapterPosition(1)).bookButton);
        // Booking without a pick-up shows a message dialog whose msg view holds the origin hint,
        // and no order is sent. press dismisses it by its button label.
        assertEquals(tours.getString(R.string.booking_tour_reserve_origin_hint), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        press(tours.getString(R.string.understand));
        tap("booking-tour-reserve-origin", reserve.editOrigin);
        ShadowActivity.IntentForResult pickUpPlace = shadowOf(tours).getNextStartedActivityForResult();
        ArrayList<Address> origin = new ArrayList<>();
        origin.add(place("國父紀念館"));
        // The pick-up screen's answer is built by hand: a single address under "point", with
        // RESULT_OK.
        shadowOf(tours).receiveResult(pickUpPlace.intent, Activity.RESULT_OK, new Intent().putExtra("point", origin));
        // Lets the result handler run before the second book tap reads the form.
        ShadowLooper.idleMainLooper();
        tap("booking-tour-reserve-book", ((BookingContext.CarTypeViewHolder) reserve.recyclerReserveInfo.findViewHolderForAdapterPosition(1)).bookButton);
        // Until the tour booking lands, the stub still reports the airport order, so the loop
        // waits for Type to read TourList.
        waitFor(() -> "TourList".equals(call("GET", "http://localhost:8088/__stub/booking").optString("Type")));
        JSONObject tour = call("GET", "http://localhost:8088/__stub/booking");
        // Serial 302, the price and the car type are the values of the second tour that was
        // tapped.
        assertEquals(302, tour.getInt("TourSn"));
        assertEquals(2300, tour.getInt("Price"));
        assertEquals("休旅車", tour.getString("CarType"));
    }

    @Test
    public void aBookingWithNoTimeSetIsOfferedHalfAnHourLater() throws Exception {
        homeAtTheStation("0912001102");
        // A launcher deep link whose page is bookinggeneral goes through Controller, which must
        // start BookingMainActivity.
        Activity controller = follow(launcher("gettaxi://deeplink?page=bookinggeneral"), Controller.class);
        BookingMainActivity booking = (BookingMainActivity) next(controller, 0, BookingMainActivity.class);
        BookingFragment general = (BookingFragment) shown(booking, BookingFragment.class);
        // The deep link's page name selects the General booking type on the form.
        assertEquals("General", general.bookingType);
        // the pick-up field opens the address screen too, where both stops are set
        stops(booking, "booking-origin", general.editOrigin, place("台北車站"), place("國立故宮博物院"));
        bindCard(booking, general);

        // with no time picked the form books for now (as it does for a time gone by), too soon for the server
        assertEquals(booking.getString(R.string.booking_delivery_select_time), general.textDate.getText().toString());
        // Because no time was picked, the request uses the current time. The server refuses it,
        // and the refusal screen offers a booking 30 minutes later.
        tap("booking-origin-complete", general.btnComplete);
        BookingNotAllowedFragment notAllowed = (BookingNotAllowedFragment) waitForShown(booking, BookingNotAllowedFragment.class);
        seen("booking-not-allowed", notAllowed.textMsg);
        assertTrue(notAllowed.textMsg.getText().toString().contains("30 分鐘"));
        tap("booking-not-allowed", notAllowed.btnBooking30);
        AddressConfirmFragment confirm = (AddressConfirmFragment) waitForShown(booking, AddressConfirmFragment.class);
        // The estimate DateTime has minute resolution, so it is compared with now in minutes with
        // a tolerance of 1. For example, a tap at 10:00:40 with an estimate of 10:30 gives 29.33,
        // which passes.
        long later = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse(confirm.bookingEstimate.getDateTime()).getTime();
        assertEquals(30, (later - System.currentTimeMillis()) / 60000.0, 1.0);
    }

    @Test
    public void aSavedReminderIsChangedInItsEditorAndDeleted() throws Exception {
        homeAtTheStation("0912001103");
        // the reminder that a booking push's "Alarm" button hands to the history screen, which saves it
        BookingRemind alarm = new BookingRemind();
        alarm.setOnLocation(place("台北車站"));
        alarm.setOffLocation(place("台北101"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // NotifyTime is written in "yyyy/MM/dd HH:mm" with Locale.US, so the digits stay Western
        // whatever the device locale is.
        alarm.setNotifyTime(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(tomorrow.getTime()));
        // MenuHistory receives the reminder under the "bookingRemind" extra and saves it when it
        // opens.
        MenuHistory history = (MenuHistory) open(new Intent(RuntimeEnvironment.getApplication(), MenuHistory.class).putExtra("bookingRemind", alarm));
        BookingRemindListFragment list = null;
        // Keeps the last matching fragment in the manager's list.
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingRemindListFragment) {
                list = (BookingRemindListFragment) fragment;
            }
        }
        // The loop variable is reassigned, so it is copied into a variable that is never
        // reassigned and that the waitFor lambda can capture.
        BookingRemindListFragment reminders = list;
        // One item means the reminder passed in has been saved and listed.
        waitFor(() -> reminders.adapter.getItemCount() == 1);

        // no first-commit code opens the editor: it is opened over the list with a listed reminder
        ReminderFragment editor = edit(reminders);
        // The editor is prefilled with the display text of both stops of the listed reminder.
        assertEquals(alarm.getOnLocation().getDisplay(), editor.editOrigin.getText().toString());
        assertEquals(alarm.getOffLocation().getDisplay(), editor.editDestination.getText().toString());
        seen("booking-reminder-editor", editor.editOrigin, editor.editDestination, editor.editTopic, editor.editRemind, editor.btnComplete);
        editor.editTopic.setText("上班");
        // The remind field puts a DatePicker into extraLayout. The first btnExtra tap confirms the
        // date and replaces that child with a TimePicker, and the second tap confirms the time.
        tap("booking-reminder-remind", editor.editRemind);
        seen("booking-reminder-date", editor.extraLayout.getChildAt(0), editor.btnExtra);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        ((DatePicker) editor.extraLayout.getChildAt(0)).updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        tap("booking-reminder-date", editor.btnExtra);
        ((TimePicker) editor.extraLayout.getChildAt(0)).setHour(8);
        ((TimePicker) editor.extraLayout.getChildAt(0)).setMinute(15);
        tap("booking-reminder-time", editor.btnExtra);
        tap("booking-reminder-complete", editor.btnComplete);
        // This is the not-yet-started list for this test's phone number, which is read back after
        // each change.
        String saved = "https://booking-api.taxi.example/api/v8.0/notyetstarted?Phone=0912001103";
        // The editor removes itself once the save finishes, so its absence shows that the request
        // has been sent.
        waitFor(() -> !editor.isAdded());
        JSONObject changed = get(saved).getJSONArray("Bookings").getJSONObject(0);
        assertEquals("上班", changed.getString("Name"));
        // The server stores ISO-style time with zero seconds. For example, a day two ahead at
        // 08:15 is checked as that date followed by "T08:15:00".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd'T'08:15:00", Locale.US).format(later.getTime()), changed.getString("NotifyTime"));

        // the list shows the change; the editor deletes the reminder
        reminders.loadAppType();
        waitFor(() -> reminders.adapter.getItemCount() == 1 && "上班".equals(reminders.adapter.items.get(0).getName()));
        // The editor is opened again on the reloaded item, so the delete uses the saved reminder.
        ReminderFragment again = edit(reminders);
        tap("booking-reminder-delete", again.btnDelete);
        waitFor(() -> !again.isAdded());
        // After the delete, the server's list for this phone must be empty.
        assertEquals(0, get(saved).getJSONArray("Bookings").length());
    }

    @Test
    public void anAirportPickUpKeepsItsDestinationGivenBeforeTheFlight() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001195");
        BookingMainActivity airport = openForm(home, "AirportPickUp");
        BookingFragment pickUp = (BookingFragment) shown(airport, BookingFragment.class);
        // the destination first: the pick-up stays empty until a flight is chosen
        destination(airport, pickUp, "台北車站");
        backTo(airport); // the form is in front again after the address screen
        // destination() passed the empty pick-up slot back as null, and the form keeps both slots
        // with the first one still null instead of filling it.
        assertEquals(2, pickUp.addresses.size());
        assertEquals(null, pickUp.addresses.get(0));
        assertEquals("", pickUp.editOrigin.getText().toString());
        assertTrue(pickUp.addresses.get(1).getDisplay().startsWith("台北車站"));
    }

    @Test
    public void aSigningThatAsksForThePickUpGivesTheTourItsAddress() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001196");
        BookingMainActivity tours = openForm(home, "TourList");
        BookingTourListFragment tourList = (BookingTourListFragment) waitForShown(tours, BookingTourListFragment.class);
        waitFor(() -> tourList.tourList.getChildCount() > 1);
        tap("booking-tours-row", tourList.tourList.findViewHolderForAdapterPosition(1).itemView);
        BookingTourReserveFragment reserve = (BookingTourReserveFragment) waitForShown(tours, BookingTourReserveFragment.class);
        // The pay row of the reserve page starts PaySelectActivity for a result.
        tap("booking-tour-reserve-pay", reserve.layoutPayMethod);
        ShadowActivity.IntentForResult pay = shadowOf(tours).getNextStartedActivityForResult();
        assertEquals(PaySelectActivity.class.getName(), pay.intent.getComponent().getClassName());
        // the picker hands back a company signing that needs the pick-up, typed but not yet located
        ArrayList<Address> typed = new ArrayList<>();
        // Only "Address" is set here; the postal code and country checked below are not in this
        // JSON.
        typed.add(new Address(new JSONObject().put("Address", "台北市信義區仁愛路四段505號")));
        // addr_must of "1" marks a signing that requires a pick-up address.
        PaySigningBean signing = new PaySigningBean(new JSONObject().put("ppe_comid", "24681357").put("id", "EB240501").put("addr_must", "1"));
        // The pay method, signing, nego and typed point all arrive in one result, in the way the
        // reserve fragment reads them.
        shadowOf(tours).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("paymethod", 2)
                .putExtra("signing", signing).putExtra("nego", new PpeNegoMsgBean(new JSONObject())).putExtra("point", typed));
        // The single address gains postal code 110 and country 台北市, which the typed JSON never
        // held, so the fragment has located the typed text.
        waitFor(() -> reserve.addressList.size() == 1 && "110".equals(reserve.addressList.get(0).getPostalCode()));
        assertEquals("台北市", reserve.addressList.get(0).getCountry());
        // the session outlives the test: no signing is left to the next one
        AppSession.dispatchInfo.setSigning(null);
        AppSession.dispatchInfo.setNego(null);
    }

    @Test
    public void aTourWithoutCarTypesOrNotesOpensAndTakesAFee() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001197");
        BookingMainActivity tours = openForm(home, "TourList");
        BookingTourGroupFragment groups = (BookingTourGroupFragment) waitForShown(tours, BookingTourGroupFragment.class);
        // Two group tabs must load before the second one can be tapped.
        waitFor(() -> groups.tabLayout.getTabCount() == 2);
        tap("booking-tour-group", groups.tabLayout.getTabAt(1).view);
        // The first tour's serial of 311 tells the second group's list apart from the first
        // group's list, which may still be the one shown.
        waitFor(() -> shown(tours, BookingTourListFragment.class) != null
                && ((BookingTourListFragment) shown(tours, BookingTourListFragment.class)).tourTravels.get(0).getSn() == 311);
        BookingTourListFragment coast = (BookingTourListFragment) shown(tours, BookingTourListFragment.class);
        waitFor(() -> coast.tourList.getChildCount() > 1);
        tap("booking-tours-row", coast.tourList.findViewHolderForAdapterPosition(1).itemView);
        BookingTourReserveFragment reserve = (BookingTourReserveFragment) waitForShown(tours, BookingTourReserveFragment.class);
        // This tour has no notes, so the description note layout stays empty rather than failing.
        assertEquals(0, reserve.layoutDescNote.getChildCount());
        seen("booking-tour-reserve-pay", reserve.btnPayMethod);
        // Taps the first cell of the first fee row; the fee list's first entry must then be the
        // one with id 32.
        tap("booking-tour-reserve-fee", ((TableRow) reserve.layoutOtherFee.getChildAt(0)).getChildAt(0));
        assertEquals(32, reserve.otherFeeList.get(0).getId());
    }

    @Test
    public void anAirportDraftIsAppliedOnceSoLaterChangesStay() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001198");
        BookingMainActivity booking = openForm(home, "General");
        BookingFragment general = (BookingFragment) shown(booking, BookingFragment.class);
        // a pick-up that the place search marks as an airport arrival hands the form to the airport pick-up tab
        JSONObject airport = get("https://maps.taxi-service.example/api/geocoder/v4.0/geocode?Address="
                + URLEncoder.encode("松山機場", StandardCharsets.UTF_8));
        // Adds a PlaceExtra whose App PageId names the airport pick-up page to the geocoded
        // airport. This extra is what makes the form switch tabs.
        airport.put("PlaceExtra", new JSONObject().put("App", new JSONObject().put("PageId", "bookingairportpickup")));
        // The airport goes into the pick-up slot and 台北101 into the destination slot of the
        // General form.
        stops(booking, "booking-destination", general.editDestination, new Address(airport), place("台北101"));
        press(booking.getString(R.string.understand));
        // Waits for the pager to finish moving before the selected tab is read.
        settled(booking.viewPager);
        assertEquals(0, booking.tabLayout.getSelectedTabPosition());
        BookingFragment pickUp = (BookingFragment) shown(booking, BookingFragment.class);
        assertEquals("AirportPickUp", pickUp.bookingType);
        // The destination typed on the General form is carried over into the airport draft.
        assertTrue(pickUp.addresses.get(1).getDisplay().startsWith("台北101"));
        tap("booking-airport-passenger-plus", pickUp.btnPassengerPlus);
        String passengers = pickUp.textPassengerNumber.getText().toString();
        // Leaving the tab and coming back would put the passenger count back to its draft value if
        // the draft were applied again. The count staying the same shows it was applied only once.
        tap("booking-tab-general", booking.tabLayout.getTabAt(2).view);
        settled(booking.viewPager);
        tap("booking-tab-airport-pickup", booking.tabLayout.getTabAt(0).view);
        settled(booking.viewPager);
        assertEquals(passengers, pickUp.textPassengerNumber.getText().toString());
    }

    /** The reminder editor over the list, on the list's first reminder. */
    private static ReminderFragment edit(BookingRemindListFragment list) {
        Bundle args = new Bundle();
        // The reminder goes to the editor as a Serializable argument under the same
        // "bookingRemind" key.
        args.putSerializable("bookingRemind", list.adapter.items.get(0));
        ReminderFragment editor = new ReminderFragment();
        list.replaceFragment(editor, args);
        // Lets the fragment transaction run so that the editor's views exist before the caller
        // reads them.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** A booking paid in cash asks for a card first: the form's button binds one (the gateway takes it, 3-D Secure passes). */
    private static void bindCard(BookingMainActivity booking, BookingFragment form) throws Exception {
        // Sets the stub gateway to answer the card request, and this must happen before the card
        // screen submits.
        call("POST", "http://localhost:8088/__stub/pay/gateway?answer=prime");
        leaveOpenedScreens();
        tap("booking-bind-card", form.btnBindCard);
        PayNewCreditCard card = (PayNewCreditCard) next(booking, 0, PayNewCreditCard.class);
        // Card number, expiry and security code, in the order fill takes them.
        fill(card, "4242424242424242", "1230", "123");
        // true makes the 3-D Secure step in the web view succeed.
        secure((MWebView) next(card, 0, MWebView.class), card, true);
        press(booking.getString(R.string.ok));
        back(card, BookingMainActivity.class);
    }

    /** The map home's form button of a booking type opens the booking screen on its tab. */
    private static BookingMainActivity openForm(GmapMainActivity home, String type) throws Exception {
        // Every form is scanned without stopping early, and the tap happens only for the one whose
        // URL equals the type.
        for (int i = 0; i < home.formAdapter.forms.size(); i++) {
            if (home.formAdapter.forms.get(i).getUrl().equals(type)) {
                int form = i;
                // The form's row may be off screen, and its view holder exists only once it is
                // laid out, so the recycler scrolls to it and the test waits.
                home.formRecycler.scrollToPosition(form);
                waitFor(() -> home.formRecycler.findViewHolderForAdapterPosition(form) != null);
                tap("home-form-" + type, home.formRecycler.findViewHolderForAdapterPosition(form).itemView);
            }
        }
        return (BookingMainActivity) next(home, 0, BookingMainActivity.class);
    }

    private static void destination(BookingMainActivity booking, BookingFragment form, String name) throws Exception {
        // The current pick-up slot is passed back unchanged, even when it is still null.
        stops(booking, "booking-destination", form.editDestination, form.addresses.get(0), place(name));
    }

    /** A touch on the field opens the address screen, which hands back the pick-up and the destination. */
    private static void stops(BookingMainActivity booking, String name, View field, Address origin, Address destination) throws Exception {
        tap(name, field);
        ShadowActivity.IntentForResult place = shadowOf(booking).getNextStartedActivityForResult();
        // Only PlaceActivity is accepted as the screen the field opens.
        assertEquals(PlaceActivity.class.getName(), place.intent.getComponent().getClassName());
        ArrayList<Address> points = new ArrayList<>();
        points.add(origin);
        points.add(destination);
        // The result lists the origin first and the destination second, matching the form's
        // addresses slots 0 and 1.
        shadowOf(booking).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("point", points));
        // Lets the form handle the result before the caller reads its fields.
        ShadowLooper.idleMainLooper();
    }

    /** The date dialog: a day so many days ahead, then the time. */
    private static void pickTime(BookingFragment form, int days, int hour, int minute) throws Exception {
        tap("booking-date-field", form.dateView);
        // The dialog first shows a DatePicker as child 0 of layoutDialog; after the first OK,
        // child 0 is a TimePicker.
        seen("booking-date", form.layoutDialog.getChildAt(0), form.btnDialogOk);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) form.layoutDialog.getChildAt(0)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap("booking-date-day", form.btnDialogOk);
        TimePicker time = (TimePicker) form.layoutDialog.getChildAt(0);
        time.setHour(hour);
        time.setMinute(minute);
        tap("booking-date-time", form.btnDialogOk);
    }

    /** A place as the stand-in geocoder answers it. */
    private static Address place(String name) throws Exception {
        // The name is URL-encoded as UTF-8 so that non-ASCII place names survive in the query
        // string.
        return new Address(get("https://maps.taxi-service.example/api/geocoder/v4.0/geocode?Address="
                + URLEncoder.encode(name, StandardCharsets.UTF_8)));
    }

    /** The newest resumed fragment of that type on the screen. */
    private static Fragment shown(BookingMainActivity booking, Class<? extends Fragment> type) {
        // The last match in the manager's order is kept, and null is returned when no fragment
        // fits.
        Fragment found = null;
        for (Fragment fragment : booking.getSupportFragmentManager().getFragments()) {
            // Fragments that are resumed but offscreen in the pager report a false visible hint
            // and are skipped here.
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.getUserVisibleHint()) {
                found = fragment;
            }
        }
        return found;
    }

    private static Fragment waitForShown(BookingMainActivity booking, Class<? extends Fragment> type) throws Exception {
        // Polls until a matching fragment is shown, then looks it up again because the lambda
        // cannot hand its result out.
        waitFor(() -> shown(booking, type) != null);
        return shown(booking, type);
    }
}
