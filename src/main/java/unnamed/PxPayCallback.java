package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

/**
 * Answer of the PxPay token payment: with an answer the payment state is polled; without one the
 * payment fails.
 */
public final class PxPayCallback implements ResultCallback5 {
    public final PayMpayConfirmV2 activity;

    public PxPayCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Null comes when the token payment failed or answered other than 200, so the payment is
        // shown as failed.
        if (result == null) {
            activity.showPayFailure(activity.app.getString(R.string.data_error));
            return;
        }
        activity.countingDown = true;
        activity.payTimer.start();
    }
}
