/*
 * Asks Samsung Pay's payment manager for the user's enrolled cards and only logs what comes back.
 * On success it tallies the returned cards by brand and writes one debug line with the Visa,
 * Mastercard, American Express and Discover counts; on failure it logs the error code. The
 * instance is its own callback, so requestCardInfo passes this object to the manager and results
 * arrive through onResult or onFailure.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.util.List;

import tech.velreto.tpdirect.utils.SDKLog;

import unnamed.MessageBuilder;

class CardInfoRequester implements PaymentManager.CardInfoListener {
    private final String tag = "a";
    private final PaymentManager paymentManager;

    public CardInfoRequester(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    public void requestCardInfo(Bundle bundle) {
        this.paymentManager.requestCardInfo(bundle, this);
    }

    @Override
    public void onFailure(int errorCode, Bundle bundle) {
        SDKLog.d(tag, "cardInfoListener onFailure" + errorCode);
    }

    @Override
    public void onResult(List<CardInfo> list) {
        int americanExpressCount = 0;
        int masterCardCount = 0;
        int visaCount = 0;
        int discoverCount = 0;

        // A null list is treated as no cards, so every count stays zero and the log line is still
        // written.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CardInfo card = list.get(i);
                SpaySdk.Brand brand = card.getBrand();
                switch (brand) {
                    case MASTERCARD:
                        masterCardCount++;
                        break;
                    case VISA:
                        visaCount++;
                        break;
                    case AMERICANEXPRESS:
                        americanExpressCount++;
                        break;
                    case DISCOVER:
                        discoverCount++;
                        break;
                    // Brands other than the four counted are ignored and appear in no tally.
                    default:
                        break;
                }
            }
        }

        // The Visa and Mastercard counts go to the builder with their labels, and the American
        // Express and Discover parts are appended after it; two Visa cards and one Discover card
        // give counts VI 2, MC 0, AX 0, DS 1.
        String info = MessageBuilder.build(visaCount, masterCardCount, "Card Info :  VI=", ", MC=", ", AX=")
            .append(americanExpressCount)
            .append(", DS=")
            .append(discoverCount)
            .toString();

        SDKLog.d(tag, "cardInfoListener onResult" + info);
    }
}
