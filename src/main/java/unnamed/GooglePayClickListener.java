/*
 * Starts a payment request for the current coupon amount when tapped. The transaction is sent to
 * the payment client held by the activity.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import tech.velreto.tpdirect.api.TPDGooglePay;

public final class GooglePayClickListener implements View.OnClickListener {

    public final PayMpayConfirmV2 activity;

    public GooglePayClickListener(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity flag blocks repeat taps while a request is pending. Nothing in this
        // listener clears it, so it stays set after this call.
        if (activity.primeInProgress) {
            return;
        }
        activity.primeInProgress = true;
        TPDGooglePay googleClient = this.activity.googlePay;
        // Status 3 declares the price final, so the total must not be empty; build() checks it.
        TransactionInfo transaction = TransactionInfo.newBuilder()
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(this.activity.app.couponState.amount)
                .setCurrencyCode("TWD")
                .build();
        // A new transaction is built on each accepted tap, and its currency is always TWD.
        googleClient.requestPayment(transaction, 1000);
    }
}
