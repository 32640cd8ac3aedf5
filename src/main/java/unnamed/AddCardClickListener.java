/*
 * Answers a dialog button press by refreshing the fragment's pay method and then opening the
 * PayNewCreditCard screen for a result, so the outcome comes back to the fragment's
 * onActivityResult under request code 18.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

public final class AddCardClickListener implements DialogInterface.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public AddCardClickListener(BookingTourReserveFragment bookingTourReserveFragment) {
        this.fragment = bookingTourReserveFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookingTourReserveFragment bookingTourReserveFragment = this.fragment;
        bookingTourReserveFragment.refreshPayMethod();
        bookingTourReserveFragment.startActivityForResult(new Intent(bookingTourReserveFragment.activity, (Class<?>) PayNewCreditCard.class), 18);
    }
}
