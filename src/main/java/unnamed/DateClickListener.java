package unnamed;

import android.view.View;

/**
 * Pickup time row. On the booking form a partner airport see-off first offers "instant" or "select
 * time" in the time sheet; every other booking, and the tour reserve page, goes straight to the
 * date picker.
 */
public final class DateClickListener implements View.OnClickListener {
    /**
     * Holds one of the two fragment types, set by the constructor used.
     */
    public final Object host;

    public DateClickListener(BookingFragment fragment) {
        this.host = fragment;
    }

    public DateClickListener(BookingTourReserveFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.host instanceof BookingFragment) {
            BookingFragment fragment = (BookingFragment) this.host;
            // getTypes() is called on first, so it must not be null; a see-off that is not a
            // partner's goes to the picker.
            if (fragment.bookingSetting.getTypes().equals("AirportSeeOff") && fragment.bookingSetting.isPartner()) {
                fragment.timeSheet.show();
            } else {
                BookingFragment.showPickerDialog(fragment, "Date");
            }
        } else if (this.host instanceof BookingTourReserveFragment) {
            TourReserveHelper.showDatePicker((BookingTourReserveFragment) this.host);
        }
    }
}
