package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.BookingCarType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The tour reserve page's passenger and baggage counters, its pickup time picker and its pickup
 * place search.
 */
public final class TourReserveHelper {

    private TourReserveHelper() {
    }

    /**
     * Adds delta to the passenger count, kept between 1 and the largest passenger count of the
     * tour's car types (no upper bound when the tour lists none).
     */
    public static void changePassengers(BookingTourReserveFragment fragment, int delta) {
        int max = Integer.MAX_VALUE;
        ArrayList<BookingCarType> carTypes = carTypes(fragment);
        if (carTypes != null && !carTypes.isEmpty()) {
            // The cap is the largest capacity among the car types; for example, capacities of 4
            // and 7 give a cap of 7.
            max = 0;
            for (BookingCarType carType : carTypes) {
                max = Math.max(max, carType.getMaxPassengers());
            }
        }
        // Starts from the shown text, not from passengerNumber, so the text and the field must
        // stay in step.
        int count = MapHashHelper.parseCount(fragment.passengerNumberText) + delta;
        // Clamped to 1..max, and a max of 0 still allows 1; for example, 9 with a max of 7 becomes
        // 7, and 0 becomes 1.
        count = Math.max(1, Math.min(count, Math.max(1, max)));
        fragment.passengerNumber = count;
        fragment.passengerNumberText.setText(String.valueOf(count));
        setEnabled(fragment.btnPassengerMinus, count > 1);
        // With no car types max is Integer.MAX_VALUE, so plus stays enabled.
        setEnabled(fragment.btnPassengerPlus, count < max);
        // Redrawn after every count change so the car type rows reflect the new counts.
        refreshCarTypes(fragment);
    }

    /** Adds delta to the baggage count, never below 0; the booking button checks the car type's limit. */
    public static void changeBaggage(BookingTourReserveFragment fragment, int delta) {
        // Never below zero; for example, 0 with a delta of -1 stays 0.
        int count = Math.max(0, MapHashHelper.parseCount(fragment.baggageNumberText) + delta);
        fragment.baggageNumber = count;
        fragment.baggageNumberText.setText(String.valueOf(count));
        setEnabled(fragment.btnBaggageMinus, count > 0);
        refreshCarTypes(fragment);
    }

    /** Picks a date and then a time, starting from the last choice, and shows it in the date row. */
    public static void showDatePicker(final BookingTourReserveFragment fragment) {
        new DatePickerDialog(fragment.requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                fragment.selectedYear = year;
                // month is zero-based, as both the date picker and Calendar use it.
                fragment.selectedMonth = month;
                fragment.selectedDay = dayOfMonth;
                new TimePickerDialog(fragment.requireContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        fragment.selectedHour = hourOfDay;
                        fragment.selectedMinute = minute;
                        Calendar picked = Calendar.getInstance();
                        // Seconds are set to 0, but milliseconds keep the value from getInstance.
                        picked.set(fragment.selectedYear, fragment.selectedMonth, fragment.selectedDay, hourOfDay, minute, 0);
                        // The format is 24-hour yyyy/MM/dd HH:mm with zero padding, in the same
                        // form the row shows.
                        fragment.selectedDateText = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(picked.getTime());
                        fragment.dateText.setText(fragment.selectedDateText);
                    }
                }, fragment.selectedHour, fragment.selectedMinute, true).show();
            }
        }, fragment.selectedYear, fragment.selectedMonth, fragment.selectedDay).show();
    }

    /** Opens the place search for the pickup point; the result comes back under request code 7. */
    public static void openOriginPicker(BookingTourReserveFragment fragment) {
        Intent placeIntent = new Intent(fragment.activity, PlaceActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("point", fragment.addressList);
        args.putBoolean("isFromBooking", true);
        // target 0 together with isFromBooking tells the place screen which address this search
        // fills.
        args.putInt("target", 0);
        placeIntent.putExtras(args);
        fragment.startActivityForResult(placeIntent, 7);
    }

    private static ArrayList<BookingCarType> carTypes(BookingTourReserveFragment fragment) {
        return fragment.tourOrderInfo != null ? fragment.tourOrderInfo.getBookingCarTypes() : null;
    }

    private static void refreshCarTypes(BookingTourReserveFragment fragment) {
        if (fragment.carTypeAdapter != null) {
            fragment.carTypeAdapter.notifyDataSetChanged();
        }
    }

    /** Disabled buttons are dimmed, as the page sets them up. */
    private static void setEnabled(android.view.View button, boolean enabled) {
        button.setEnabled(enabled);
        // A disabled button is drawn at 60% opacity and an enabled one at full opacity.
        button.setAlpha(enabled ? 1F : 0.6F);
    }
}
