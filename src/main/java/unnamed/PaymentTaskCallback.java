package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * Result of one amount fetch while the payment screen waits for the driver's amount. Once the
 * amount is known the wait ends and the confirm screen opens (request 3); otherwise the fetch is
 * repeated after 2 s for as long as the wait lasts (pendingState 1).
 */
public final class PaymentTaskCallback implements ResultCallback5<FetchAmountTask.Result2> {
    public final PayMpaySelectPaymethod activity;

    public PaymentTaskCallback(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(FetchAmountTask.Result2 result) {
        final PayMpaySelectPaymethod pay = activity;
        if (pay.isFinishing() || pay.pendingState != 1) {
            return;
        }
        if (result != null && result.success) {
            if (pay.countDownTimer != null) {
                pay.countDownTimer.cancel();
            }
            PayMpaySelectPaymethod.clearResumePending(pay);
            pay.pendingState = 0;
            pay.maskLayout.setVisibility(View.GONE);
            pay.app.couponState.mpayMethod = pay.selectedMethod;
            pay.startActivityForResult(new Intent(pay, PayMpayConfirmV2.class), 3);
        } else {
            pay.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pay.pendingState == 1) {
                        PayMpaySelectPaymethod.requestRestartPaymentTask(pay);
                    }
                }
            }, 2000L);
        }
    }
}
