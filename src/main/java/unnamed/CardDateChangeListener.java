package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/** "Change card" in the card-will-expire notice of the tour reserve page: opens card entry. */
public final class CardDateChangeListener implements DialogInterface.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public CardDateChangeListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The page's pay method is refreshed first, then card entry opens on top of this page.
        fragment.refreshPayMethod();
        fragment.startActivity(new Intent(fragment.activity, PayNewCreditCard.class));
    }
}
