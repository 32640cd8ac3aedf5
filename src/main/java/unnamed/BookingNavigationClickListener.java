package unnamed;

import android.view.View;

/**
 * Navigation button of the airport booking summary: opens a map app at the booking's pick-up, as
 * the airport guide's navigation choice does.
 */
public final class BookingNavigationClickListener implements View.OnClickListener {
    public final AirportBookingFragment fragment;

    public BookingNavigationClickListener(AirportBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Uses the airport guide's map opening, so both buttons lead to the same place for one
        // pick-up.
        AirportNavigationClickListener.openMapAt(fragment, fragment.booking.getOrigin());
    }
}
