/*
 * Click listener that closes the PayEditCreditCard screen it was built with by calling finish on
 * it.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayEditCreditCard;

public final class FinishOnClickListener3 implements View.OnClickListener {

    public final PayEditCreditCard activity;

    public FinishOnClickListener3(PayEditCreditCard payEditCreditCard) {
        this.activity = payEditCreditCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
