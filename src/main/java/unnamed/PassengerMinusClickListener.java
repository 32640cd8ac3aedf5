package unnamed;

import android.view.View;

/**
 * PassengerMinus button of the booking form's passenger and baggage counters.
 */
public final class PassengerMinusClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public PassengerMinusClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment.decreaseCount(this.fragment, "PassengerMinus");
    }
}
