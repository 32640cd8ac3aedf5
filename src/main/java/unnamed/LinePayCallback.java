package unnamed;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

/**
 * The LINE Pay payment page of the order: it opens in the wallet (or browser) and the payment state is
 * polled; without a page the payment fails.
 */
public final class LinePayCallback extends PaymentPageCallback {
    /**
     * All behaviour lives in PaymentPageCallback; this only ties it to the activity.
     */
    public LinePayCallback(PayMpayConfirmV2 activity) {
        super(activity);
    }
}
