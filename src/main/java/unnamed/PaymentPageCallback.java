package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

/**
 * A wallet's payment page of the order: it opens in the wallet (or browser) and the payment state is
 * polled; without a page the payment fails.
 */
public class PaymentPageCallback implements ResultCallback5 {
    public final PayMpayConfirmV2 activity;

    public PaymentPageCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        String paymentUrl = (String) result;
        // An empty address counts as no page, the same as null.
        if (paymentUrl == null || paymentUrl.length() == 0) {
            activity.showPayFailure(activity.app.getString(R.string.data_error));
            return;
        }
        try {
            // Starting the view can throw when nothing can open the address, so it is caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)));
        } catch (Exception e) {
            activity.showPayFailure(activity.app.getString(R.string.data_error));
            return;
        }
        // Polling starts only after the page opened; every failure path returned before this.
        activity.countingDown = true;
        activity.payTimer.start();
    }
}
