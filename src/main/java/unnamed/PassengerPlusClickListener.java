package unnamed;

import android.view.View;

/**
 * PassengerPlus button of the passenger and baggage counters of the booking form and the tour reserve page.
 */
public final class PassengerPlusClickListener implements View.OnClickListener {
    public final BookingFragment fragment;
    /** Set instead of fragment on the tour reserve page. */
    public final BookingTourReserveFragment tourFragment;

    public PassengerPlusClickListener(BookingFragment fragment) {
        this.fragment = fragment;
        this.tourFragment = null;
    }

    public PassengerPlusClickListener(BookingTourReserveFragment fragment) {
        this.fragment = null;
        this.tourFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tour page adds one passenger directly; the booking form goes through its own
        // counter, keyed by the button name.
        if (this.tourFragment != null) {
            TourReserveHelper.changePassengers(this.tourFragment, 1);
            return;
        }
        BookingFragment.increaseCount(this.fragment, "PassengerPlus");
    }
}
