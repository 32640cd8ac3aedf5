/*
 * Lowers the passenger count shown in the fragment by one and updates the plus and minus buttons.
 * Any press re-enables the plus button, while a count of zero or less, as parsed by
 * MapHashHelper.parseCount, leaves the text as it is.
 */
package unnamed;

import android.view.View;

public final class PassengerDecrementListener implements View.OnClickListener {
    public final BookingTourReserveFragment booking;

    public PassengerDecrementListener(BookingTourReserveFragment reserveFragment) {
        this.booking = reserveFragment;
    }

    @Override
    public final void onClick(View view) {
        BookingTourReserveFragment fragment = this.booking;
        fragment.btnPassengerPlus.setAlpha(1.0f);
        fragment.btnPassengerPlus.setEnabled(true);
        if (MapHashHelper.parseCount(fragment.passengerNumberText) > 0) {
            // The text is parsed again with Integer.valueOf, so it must be plain digits; e.g. 3
            // becomes 2 and the minus button stays enabled below.
            fragment.passengerNumberText.setText("" + (Integer.valueOf(fragment.passengerNumberText.getText().toString()) - 1));
            // At one passenger the minus button is disabled.
            if (MapHashHelper.parseCount(fragment.passengerNumberText) == 1) {
                fragment.btnPassengerMinus.setAlpha(0.6f);
                fragment.btnPassengerMinus.setEnabled(false);
                return;
            }

            fragment.btnPassengerMinus.setAlpha(1.0f);
            fragment.btnPassengerMinus.setEnabled(true);
        }
    }
}
