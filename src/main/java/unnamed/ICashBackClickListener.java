package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;

/**
 * Leaves the iCash Pay binding screen.
 */
public final class ICashBackClickListener implements View.OnClickListener {
    public final PayNewICashPay activity;

    public ICashBackClickListener(PayNewICashPay activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
