/*
 * Result handler that stores a received non-empty string as the coupon code in the app's
 * couponState; a null or empty result leaves the existing code unchanged.
 */
package unnamed;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

public final class PayMpayConfirmCallback implements ResultCallback5 {
    public final PayMpayConfirmV2 activity;

    public PayMpayConfirmCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        String text = (String) obj;
        if (text != null && text.length() > 0) {
            BaseActivity2 baseActivity = this.activity;
            baseActivity.app.couponState.couponCode = text;
        }
    }
}
