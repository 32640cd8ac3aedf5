/*
 * Click handler that closes the PayNewEZPay activity it was built with by calling finish, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayNewEZPay;

public final class FinishOnClickListener5 implements View.OnClickListener {
    public final PayNewEZPay activity;

    public FinishOnClickListener5(PayNewEZPay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
