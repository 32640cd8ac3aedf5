package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * "Bind a card" on the booking form (kind 0): opens the new card screen; its result comes back
 * under request code 18, which continues the booking when it was waiting for a card.
 */
public final class BindCardClickListener implements View.OnClickListener {
    public final BookingFragment fragment;
    public final int kind;

    public BindCardClickListener(BookingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Started from the fragment rather than its activity, so request code 18 comes back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.activity, PayNewCreditCard.class), 18);
    }
}
