package unnamed;

import android.view.View;

/**
 * "Booking state" button of the booking pages, and the check button of an airport booking
 * summary: opens the list of the user's bookings.
 */
public final class CheckStateClickListener implements View.OnClickListener {
    public final Object host;

    public CheckStateClickListener(BookingFragment fragment) {
        this.host = fragment;
    }

    public CheckStateClickListener(BookingTourGroupFragment fragment) {
        this.host = fragment;
    }

    public CheckStateClickListener(AirportBookingFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        // BookingFragment opens the list itself. The other hosts push a booking state page here.
        if (this.host instanceof BookingFragment) {
            ((BookingFragment) this.host).openBookingState();
        } else if (this.host instanceof BaseTaxiFragment) {
            BaseTaxiFragment fragment = (BaseTaxiFragment) this.host;
            BookingStateFragment bookingStateFragment = new BookingStateFragment();
            // The state page gets the host's own arguments, so it sees the same booking context.
            bookingStateFragment.setArguments(fragment.getArguments());
            // Added under the tag "bookingState".
            fragment.addFragment(bookingStateFragment, "bookingState");
        }
    }
}
