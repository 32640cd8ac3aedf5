package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

import java.util.concurrent.Executors;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.callback.TPDCardGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.utils.CardTypeMapper;

/**
 * Adds the typed card: TapPay turns the card into a prime, the prime is bound with 3D verification
 * (CardBindTask, answered to the screen's threeDResultCallback), and a failed prime is shown by
 * PrimeFailureCallback.
 */
public final class CompleteCardClickListener implements View.OnClickListener {
    public final PayNewCreditCard activity;

    public CompleteCardClickListener(PayNewCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final PayNewCreditCard a = activity;
        // Spaces from the field's formatting are removed before the length check and before the
        // card SDK sees the number.
        String number = a.cardNumberEdit.getText().toString().replace(" ", "");
        String expiry = a.expiryEdit.getText().toString();
        // Numbers under 15 digits or an expiry not 5 characters long (MM/YY) are ignored without
        // any message.
        if (number.length() < 15 || expiry.length() != 5) {
            return;
        }
        a.fullCardNumber = number;
        a.cardExpiry = expiry;
        // The first six digits become the trade token, e.g. 4111111111111111 gives 411111.
        a.tradeToken = number.substring(0, 6);
        a.cardType = cardTypeCode(CardTypeMapper.getCardTypeByPartialCardNumber(number));
        final String enName = a.enNameEdit.getText().toString().trim();

        DialogHelper.showProgressDialog(a, a.app.getString(R.string.waiting));
        // The expiry is split by position: "08/27" gives month "08" and year "27".
        a.tpdCard = new TPDCard(a, new StringBuffer(number), new StringBuffer(expiry.substring(0, 2)),
                new StringBuffer(expiry.substring(3, 5)),
                new StringBuffer(a.securityCodeEdit.getText().toString()));
        a.tpdCard.onSuccessCallback(new TPDCardGetPrimeSuccessCallback() {
            @Override
            public void onSuccess(String prime, TPDCardInfoDto cardInfo, String cardIdentifier,
                                  TPDMerchantReferenceInfoDto merchantReferenceInfo) {
                CardBindTask task = new CardBindTask();
                task.app = a.app;
                task.callback = a.threeDResultCallback;
                // Arguments go in this order: prime, card type, cardholder name, and the encrypted
                // "number/expiry/" string.
                task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                        new String[]{prime, a.cardType, enName,
                                CardTokenCipher.encrypt(a.fullCardNumber + "/" + a.cardExpiry + "/")});
            }
        }).onFailureCallback(new PrimeFailureCallback(a));
        a.tpdCard.createToken("UNKNOWN");
    }

    /**
     * The app's card type code for a TapPay card type: "VISA", "MASTER", "JCB", "AE", or "" when
     * unknown.
     */
    private static String cardTypeCode(int tpdCardType) {
        // An unmapped type gives "", which is still stored as cardType and sent to the bind.
        switch (tpdCardType) {
            case 1:
                return "JCB";
            case 2:
                return "VISA";
            case 3:
                return "MASTER";
            case 4:
                return "AE";
            default:
                return "";
        }
    }
}
