package unnamed;

import java.util.Calendar;

/**
 * The booking form's answer to "book 30 minutes later" on the not-allowed notice: moves the pickup
 * time to 30 minutes from now and asks for the estimate again.
 */
public final class NotAllowListener {
    public final BookingFragment fragment;

    public NotAllowListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public final void onBookLater() {
        // Calendar.add carries into the hour and the day, so 23:45 becomes 00:15 of the next day.
        // The fields below are read after the shift.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 30);
        fragment.pickupCalendar = later;
        fragment.hourOfDay = later.get(Calendar.HOUR_OF_DAY);
        fragment.minuteOfDay = later.get(Calendar.MINUTE);
        fragment.updatePickupTimeText();
        BookingFragment.submitBooking(fragment, 0);
    }
}
