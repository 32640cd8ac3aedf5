/*
 * Holds one Samsung Pay PaymentManager for a merchant and drives an in-app payment through a
 * custom sheet. The constructor builds the partner info, then the manager, then the transaction
 * result callback, which shares that manager and carries the merchant's Samsung merchant id.
 * setTransactionInfo must be called before startInAppPay: it stores the amounts here and hands the
 * same object to the callback, and startInAppPay reads them to build the sheet. The first
 * startInAppPay also sends a one-time card info request whose results are only logged.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import tech.velreto.tpdirect.api.TPDMerchant;

public class PaymentMgrWrapper {
    private final PaymentManager paymentManager;
    private final TPDMerchant merchant;
    private PartnerInfo partnerInfo;
    private TransactionInfo transactionInfo;
    private SamsungPayTransactionResultCallback resultCallback;
    private CardInfoRequester cardInfoRequester;


    public PaymentMgrWrapper(Context context, String partnerId, TPDMerchant merchant) {
        this.merchant = merchant;

        // Partner info has to exist before the PaymentManager is built, because the manager is
        // constructed from it.
        initPartnerInfo(partnerId);
        paymentManager = new PaymentManager(context, partnerInfo);
        resultCallback = new SamsungPayTransactionResultCallback(paymentManager, merchant.getSamsungMerchantId());
    }

    private CustomSheetPaymentInfo buildPaymentInfo(){
        CustomSheetPaymentInfoFactory infoFactory =
            new CustomSheetPaymentInfoFactory(merchant);

        // Amounts are passed as strings in the order item total, shipping, tax, total;
        // transactionInfo stays null until setTransactionInfo has run.
        return infoFactory.createPaymentInfo(transactionInfo.itemTotal,
                transactionInfo.shippingPrice, transactionInfo.tax,transactionInfo.totalAmount);
    }

    private void ensureCardInfoRequester() {
        // The null check means the card info request is sent only on the first payment start for
        // this wrapper.
        if (this.cardInfoRequester == null) {
            this.cardInfoRequester = new CardInfoRequester(paymentManager);

            String serviceType = SpaySdk.ServiceType.INAPP_PAYMENT.toString();
            Bundle detailParams = new Bundle();
            detailParams.putString("PartnerServiceType", serviceType);
            this.cardInfoRequester.requestCardInfo(detailParams);
        }
    }

    public void setTransactionInfo(@NonNull String itemTotal, @NonNull String shippingPrice, @NonNull String tax,
                                   @NonNull String totalAmount) {
        this.transactionInfo = new TransactionInfo(itemTotal, shippingPrice, tax, totalAmount);
        // The callback keeps its own reference and parses it when the sheet is updated, so a later
        // call here replaces the amounts for both objects.
        resultCallback.setTransactionInfo(this.transactionInfo);
    }

    public void startInAppPay() {
        ensureCardInfoRequester();
        CustomSheetPaymentInfo paymentInfo = buildPaymentInfo();
        paymentManager.startInAppPayWithCustomSheet(paymentInfo, resultCallback);
    }

    private void initPartnerInfo(@NonNull String partnerId) {
        if (partnerInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
            partnerInfo = new PartnerInfo(partnerId, bundle);
        }
    }


    public static class TransactionInfo {
        final String itemTotal;
        final String shippingPrice;
        final String tax;
        final String totalAmount;

        public TransactionInfo(String itemTotal, String shippingPrice, String tax, String totalAmount) {
            this.itemTotal = itemTotal;
            this.shippingPrice = shippingPrice;
            this.tax = tax;
            this.totalAmount = totalAmount;
        }
    }
}
