package unnamed;

import android.view.View;

/**
 * BaggagePlus button of the booking form's passenger and baggage counters.
 */
public final class BaggagePlusClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public BaggagePlusClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment.increaseCount(this.fragment, "BaggagePlus");
    }
}
