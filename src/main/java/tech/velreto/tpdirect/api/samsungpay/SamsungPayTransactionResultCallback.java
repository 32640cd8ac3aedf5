/*
 * Listens to the Samsung Pay custom payment sheet for one PaymentManager and merchant id. When the
 * user changes card, it rewrites the sheet's amount box from the stored transaction amounts and
 * pushes the sheet back to the manager. A sheet failure is posted as a TransactionFailureEvent
 * with the error code, and a success as a TransactionSuccessEvent carrying the credentials and
 * merchant id, both on the bus that SamsungPayEventObserver reads. setTransactionInfo must run
 * before a card update arrives, because the amounts are read from it.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import tech.velreto.tpdirect.utils.eventbus.EventBus;
import tech.velreto.tpdirect.utils.eventbus.ITappayEventBus;

public class SamsungPayTransactionResultCallback implements PaymentManager.CustomSheetTransactionInfoListener {
    private final PaymentManager paymentManager;
    private final String merchantId;
    private PaymentMgrWrapper.TransactionInfo transactionInfo;
    private ITappayEventBus eventBus;

    public static class TransactionFailureEvent {
        int errorCode;
        public TransactionFailureEvent(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static class TransactionSuccessEvent {
        String credentials;
        private final String merchantId;
        public TransactionSuccessEvent(String credentials, String merchantId) {
            this.credentials = credentials;
            this.merchantId = merchantId;
        }
        public String getCredentials() {
            return credentials;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }

    public SamsungPayTransactionResultCallback(PaymentManager paymentManager, String merchantId) {
        this.paymentManager = paymentManager;
        this.merchantId = merchantId;

        this.setEventBus(EventBus.getDefault());
    }

    /**
     * Update CustomSheet with transaction info.
     */
    @NonNull
    private AmountBoxControl buildAmountControl(@NonNull CustomSheet newCustomSheet) {
        // The sheet must hold an AmountBoxControl with id amountControlId that contains the items
        // itemTotalAmountId, taxId and shippingPriceId; the cast relies on that control type.
        AmountBoxControl amountBoxControl = (AmountBoxControl) newCustomSheet.getSheetControl(
            "amountControlId");

        // Each amount string goes through Double.parseDouble, so 10.50 becomes 10.5 and a
        // non-numeric string throws NumberFormatException here.
        amountBoxControl.updateValue(
            "itemTotalAmountId", Double.parseDouble(this.transactionInfo.itemTotal));
        amountBoxControl.updateValue(
            "taxId", Double.parseDouble(this.transactionInfo.tax));
        amountBoxControl.updateValue(
            "shippingPriceId", Double.parseDouble(this.transactionInfo.shippingPrice));

        // The total is set from totalAmount as given and is not summed from the three items; with
        // items 100, 5 and 10 and a totalAmount of 115, the sheet shows 115.
        amountBoxControl.setAmountTotal(Double.parseDouble(this.transactionInfo.totalAmount), "_price_only_");

        return amountBoxControl;
    }

    @Override
    public void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet) {
        customSheet.updateControl(buildAmountControl(customSheet));

        // The modified sheet is handed back to the same PaymentManager that started the payment.
        paymentManager.updateSheet(customSheet);
    }

    @Override
    public void onFailure(int errorCode, Bundle bundle) {
        this.eventBus.post(new TransactionFailureEvent(errorCode));
    }

    @Override
    public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String credentials, Bundle bundle) {
        this.eventBus.post(new TransactionSuccessEvent(credentials, merchantId));
    }

    public void setTransactionInfo(PaymentMgrWrapper.TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setEventBus(ITappayEventBus eventBus) {
        this.eventBus = eventBus;
    }
}
