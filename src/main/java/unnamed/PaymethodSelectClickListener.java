/*
 * When clicked, records the current work id, clears the pending payment fields and closes the pay
 * method screen.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

public final class PaymethodSelectClickListener implements View.OnClickListener {
    public final PayMpaySelectPaymethod activity;

    public PaymethodSelectClickListener(PayMpaySelectPaymethod payMpaySelectPaymethod) {
        this.activity = payMpaySelectPaymethod;
    }

    @Override
    public final void onClick(View view) {
        String str;
        PaymentRequest paymentRequest = activity.app.couponState;
        if (paymentRequest != null) {
            str = paymentRequest.dphwid;
        } else {
            str = null;
        }
        // The work id comes from couponState's dphwid first; when that is null or empty, the
        // current work's id is used instead. An empty result leaves BaseWorkActivity.currentWorkId
        // unchanged.
        if ((str == null || str.isEmpty()) && activity.app.currentWork != null) {
            str = activity.app.currentWork.getWorkId();
        }
        if (str != null && !str.isEmpty()) {
            BaseWorkActivity.currentWorkId = str;
        }

        // couponState is null-checked here, as above.
        PaymentRequest paymentRequest2 = activity.app.couponState;

        // These four fields are reset to empty strings, not null, and the request object itself is
        // kept.
        if (paymentRequest2 != null) {
            paymentRequest2.sid = "";
            paymentRequest2.encode = "";
            paymentRequest2.qrId = "";
            paymentRequest2.amount = "";
        }

        activity.finish();
    }
}
