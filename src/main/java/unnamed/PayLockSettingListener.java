package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * "Set up" in the booking form's card-required notice: refreshes the pay method and opens the new
 * card screen, whose result comes back under request code 18.
 */
public final class PayLockSettingListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;

    public PayLockSettingListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pay method is refreshed before the card screen opens. The result goes to the
        // fragment's own onActivityResult.
        fragment.refreshPayMethod();
        fragment.startActivityForResult(new Intent(fragment.activity, PayNewCreditCard.class), 18);
    }
}
