package unnamed;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import tech.velreto.tpdirect.callback.TPDGooglePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;

/**
 * A Google Pay prime from TapPay: it becomes the token of the Google Pay card and the payment
 * starts.
 */
public final class PrimeSuccessCallback implements TPDGooglePayGetPrimeSuccessCallback {
    public final PayMpayConfirmV2 activity;

    public PrimeSuccessCallback(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String prime, TPDCardInfoDto cardInfo, TPDMerchantReferenceInfoDto merchantReferenceInfo) {
        // Cleared before the checks, so it is reset even when the prime is dropped below.
        activity.primeInProgress = false;
        // Without a coupon state or a pay card, the prime is discarded and no payment starts.
        if (activity.app.couponState == null || activity.app.couponState.payCard == null) {
            return;
        }
        // The token is set before startPayment, so the payment uses this prime.
        activity.app.couponState.payCard.setCardToken(prime);
        activity.startPayment();
    }
}
