package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Leaves the new-card screen without saving.
 */
public final class NewCardBackClickListener implements View.OnClickListener {
    public final PayNewCreditCard activity;

    public NewCardBackClickListener(PayNewCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set before finishing, so the caller gets a cancel.
        activity.finish();
    }
}
