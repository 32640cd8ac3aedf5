package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import tech.velreto.tpdirect.api.TPDGooglePay;

/**
 * Starts a Google Pay request for the current total, at most once until primeInProgress is
 * cleared.
 */
public final class GooglePayClickListener implements View.OnClickListener {

    public final PayMpayConfirmV2 activity;

    public GooglePayClickListener(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Repeated taps while a request is running are ignored.
        if (activity.primeInProgress) {
            return;
        }
        activity.primeInProgress = true;
        TPDGooglePay googleClient = this.activity.googlePay;
        PaymentTransaction transaction = new PaymentTransaction();
        // Status 3 declares the price final, so the total must not be empty.
        transaction.totalPriceStatus = 3;
        transaction.totalPrice = this.activity.app.payment.totalPrice;
        transaction.currencyCode = "TWD";
        Checks.checkNotEmpty("TWD", "currencyCode must be set!");
        int status = transaction.totalPriceStatus;
        // This repeats the wallet request checks: the status must be 1, 2 or 3, and estimated or
        // final totals must be non-empty.
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
                }
            } else {
                Checks.checkNotEmpty(transaction.totalPrice,
                        "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
            }
        }
        if (transaction.totalPriceStatus == 3) {
            Checks.checkNotEmpty(transaction.totalPrice,
                    "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
        }
        // 1000 is the request code the result comes back with.
        googleClient.requestPayment(transaction, 1000);
    }
}
