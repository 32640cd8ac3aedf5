package unnamed;

import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;
import com.obtetec.gettaxi.pay.PayResetClickListener;

/**
 * Result of one amount fetch of the payment screen. Once the driver's amount (and with it the
 * payment's id) is known the confirm screen opens (request 3). Without it the fetch is repeated
 * after 2 s for as long as the screen waits for the driver (pendingState 1); when there is no
 * wait, or it has run out, the screen says that no amount came, as the driver-refused screen does.
 */
public final class PaymentTaskCallback implements ResultCallback5<FetchAmountTask.Result2> {
    public final PayMpaySelectPaymethod activity;

    public PaymentTaskCallback(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(FetchAmountTask.Result2 result) {
        final PayMpaySelectPaymethod pay = activity;
        // A result arriving after the screen started finishing is dropped.
        if (pay.isFinishing()) {
            return;
        }
        if (result != null && result.success) {
            // The wait timer is stopped before leaving the wait, so it cannot end the wait behind
            // the confirm screen.
            if (pay.countDownTimer != null) {
                pay.countDownTimer.cancel();
            }
            PayMpaySelectPaymethod.clearResumePending(pay);
            // Leaving state 1 also stops any retry still queued below.
            pay.pendingState = 0;
            pay.maskLayout.setVisibility(View.GONE);
            // The chosen method is stored where the confirm screen can read it.
            pay.app.couponState.mpayMethod = pay.selectedMethod;
            // Request code 3 must match this screen's result handling.
            pay.startActivityForResult(new Intent(pay, PayMpayConfirmV2.class), 3);
        } else if (pay.pendingState == 1) {
            pay.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the retry runs: within the 2 s the wait may have ended.
                    if (pay.pendingState == 1) {
                        PayMpaySelectPaymethod.requestRestartPaymentTask(pay);
                    }
                }
            }, 2000L);
        } else {
            pay.maskLayout.setVisibility(View.GONE);
            // The mask is hidden first so the dialog is not covered.
            DialogHelper.showDialogForResult(pay, pay.app.getString(R.string.mpay_confirm_get_price_fail_title),
                    pay.app.getString(R.string.mpay_confirm_get_price_fail_msg), pay.app.getString(R.string.iknow),
                    new PayResetClickListener(this));
        }
    }
}
