package unnamed;

import android.view.View;

/**
 * BaggagePlus button of the passenger and baggage counters of the booking form and the tour reserve page.
 */
public final class BaggagePlusClickListener implements View.OnClickListener {
    public final BookingFragment fragment;
    /** Set instead of fragment on the tour reserve page. */
    public final BookingTourReserveFragment tourFragment;

    public BaggagePlusClickListener(BookingFragment fragment) {
        this.fragment = fragment;
        this.tourFragment = null;
    }

    public BaggagePlusClickListener(BookingTourReserveFragment fragment) {
        this.fragment = null;
        this.tourFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tour page takes a step of +1; the booking form takes a key string.
        if (this.tourFragment != null) {
            TourReserveHelper.changeBaggage(this.tourFragment, 1);
            return;
        }
        // The literal "BaggagePlus" must stay in step with what increaseCount expects.
        BookingFragment.increaseCount(this.fragment, "BaggagePlus");
    }
}
