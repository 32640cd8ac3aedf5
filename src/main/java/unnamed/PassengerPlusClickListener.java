package unnamed;

import android.view.View;

/**
 * PassengerPlus button of the booking form's passenger and baggage counters.
 */
public final class PassengerPlusClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public PassengerPlusClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment.increaseCount(this.fragment, "PassengerPlus");
    }
}
