package unnamed;

import android.view.View;

/**
 * BaggageMinus button of the booking form's passenger and baggage counters.
 */
public final class BaggageMinusClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public BaggageMinusClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment.decreaseCount(this.fragment, "BaggageMinus");
    }
}
