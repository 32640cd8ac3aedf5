package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * "Change card" in the expired-card notice of the tour reserve page: deletes the stored card,
 * clears it from the session and opens card entry.
 */
public final class CardExpiredClickListener implements DialogInterface.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public CardExpiredClickListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PayDbManager payDbManager = new PayDbManager(fragment.activity);
        payDbManager.open();
        // The session must still hold the card here; its id picks the stored row to delete.
        payDbManager.deleteCard(AppSession.dispatchInfo.getCreditCard().getId());
        payDbManager.close();
        // The session copy is cleared too, so the refreshed page no longer offers the deleted
        // card.
        AppSession.dispatchInfo.setCreditCard(null);
        fragment.refreshPayMethod();
        fragment.startActivity(new Intent(fragment.activity, PayNewCreditCard.class));
    }
}
