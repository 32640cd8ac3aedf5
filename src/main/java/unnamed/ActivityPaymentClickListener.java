/*
 * Click listener that opens the screen for adding a new credit card, using the payment selection
 * fragment's activity as the intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

public final class ActivityPaymentClickListener implements View.OnClickListener {
    public final PaySelectFragment activity;

    public ActivityPaymentClickListener(PaySelectFragment paySelectFragment) {
        this.activity = paySelectFragment;
    }

    @Override
    public final void onClick(View view) {
        PaySelectFragment paySelectFragment = this.activity;
        // Started for a result with request code 100, so the card screen's outcome comes back to
        // this fragment tagged 100.
        paySelectFragment.startActivityForResult(new Intent(paySelectFragment.activity, PayNewCreditCard.class), 100);
    }
}
