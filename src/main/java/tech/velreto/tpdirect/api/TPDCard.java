/*
 * Collects card number, expiry and CCV into mutable buffers and exchanges them for a prime token
 * through TPDAPIHelper.getPrime. The outcome goes to success and failure callbacks that must be
 * registered beforehand. A card built by setup(TPDForm) refills its buffers from the form each
 * time getPrime() runs, while createToken sends whatever the buffers hold at that moment. The card
 * passes itself as the task listener, so the server response returns through onTaskSuccess or
 * onTaskFailed, which act only for the GetPrime API. The static validate method checks fields
 * locally without sending any request.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDCardGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.model.TPDStatus;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.CardTypeMapper;
import tech.velreto.tpdirect.utils.SDKLog;

public final class TPDCard implements TPDTaskListener {
    /**
     * Set only when the constructor receives a non-null context; with a null context every field,
     * including the buffers and tpdSetup, stays null.
     */
    private Context context;
    private TPDSetup tpdSetup;
    private TPDForm form;

    /**
     * Buffers are kept by reference, so text a caller later appends to the buffers it passed in is
     * what createToken sends.
     */
    private StringBuffer cardNumber;
    private StringBuffer dueMonth;
    private StringBuffer dueYear;
    private StringBuffer ccv;

    private TPDCardGetPrimeSuccessCallback successCallback;
    private TPDGetPrimeFailureCallback failureCallback;

    /**
     * CardType 領域
     */
    public enum CardType {
        /**
         * The int values do not follow declaration order (JCB is declared fourth but has value 1),
         * so getValue() and ordinal() differ for Visa, MasterCard and JCB.
         */
        Unknown(0), Visa(2), MasterCard(3), JCB(1), AmericanExpress(4), UnionPay(5);

        private int value;

        CardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Auth Method 領域
     */
    public enum AuthMethod {
        PanOnly("PAN_ONLY"), Cryptogram3DS("CRYPTOGRAM_3DS");

        private String value;

        AuthMethod(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Constructor 領域
     */
    public TPDCard(Context context, StringBuffer cardNumber, StringBuffer dueMonth, StringBuffer dueYear) {
        // Without a CCV an empty buffer is used, so validation and the request see a zero-length
        // CCV rather than null.
        this(context, cardNumber, dueMonth, dueYear, new StringBuffer(""));
    }

    public TPDCard(Context context, StringBuffer cardNumber, StringBuffer dueMonth, StringBuffer dueYear, StringBuffer ccv) {
        if (context == null) {
            return;
        }

        this.context = context;
        this.cardNumber = cardNumber == null ? new StringBuffer("") : cardNumber;
        this.dueMonth = dueMonth == null ? new StringBuffer("") : dueMonth;
        this.dueYear = dueYear == null ? new StringBuffer("") : dueYear;
        this.ccv = ccv == null ? new StringBuffer("") : ccv;
        // Supplies the app ID, key and device ID that createToken reads at request time.
        tpdSetup = TPDSetup.getInstance(this.context);
    }

    private void setForm(TPDForm form) {
        this.form = form;
    }

    public static TPDCard setup(TPDForm tpdForm) {
        if (tpdForm == null) {
            return null;
        }

        // Four fresh empty buffers are created and getPrime fills them from the form, so a
        // form-based card needs no card data up front.
        TPDCard tpdCard = new TPDCard(
                tpdForm.getContext(),
                new StringBuffer(""),
                new StringBuffer(""),
                new StringBuffer(""),
                new StringBuffer("")
        );
        tpdCard.setForm(tpdForm);
        return tpdCard;
    }

    /**
     * 靜態開放使用的功能
     */
    public static TPDCardValidationResult validate(
            StringBuffer cardNumber,
            StringBuffer dueMonth,
            StringBuffer dueYear,
            StringBuffer ccv
    ) {
        TPDCardValidationResult validationResult = new TPDCardValidationResult();
        CardType cardTypeEnum = CardType.Unknown;

        if (cardNumber != null) {
            // The card type is inferred from the leading digits, so a partial number already
            // yields a type. That type then selects the CCV rule, and a null number leaves it
            // Unknown for the CCV check.
            int cardType = CardTypeMapper.getCardTypeByPartialCardNumber(cardNumber);
            cardTypeEnum = CardTypeMapper.getCardTypeEnumByCardType(cardType);
        }

        // Each flag starts false, so a null input reports its field as invalid rather than
        // throwing.
        Boolean isCardNumberValid = Boolean.FALSE;
        Boolean isExpiryDateValid = Boolean.FALSE;
        Boolean isCCVValid = Boolean.FALSE;

        if (cardNumber != null) {
            isCardNumberValid = Validation.isCardNumberValid(cardNumber);
        }

        if (dueMonth != null && dueYear != null) {
            isExpiryDateValid = Validation.isDueDateValid(dueYear, dueMonth);
        }

        if (ccv != null) {
            isCCVValid = Validation.isCardCCVAndCardTypeValid(ccv, cardTypeEnum);
        }

        validationResult.setCardType(cardTypeEnum);
        validationResult.setCardNumberValid(isCardNumberValid);
        validationResult.setExpiryDateValid(isExpiryDateValid);
        validationResult.setCCVValid(isCCVValid);
        return validationResult;
    }

    public void createToken(String merchantGroupID) {
        TPDAPIHelper.getPrime(
                context,
                tpdSetup.getAppID(),
                tpdSetup.getAppKey(),
                cardNumber,
                dueYear,
                dueMonth,
                ccv,
                tpdSetup.getRbaDeviceId(),
                this
        );
    }

    public void getPrime() {
        // With no form there is nothing to read. Failure 88007 reaches the caller only if a
        // failure callback was registered before this call.
        if (form == null) {
            if (failureCallback != null) {
                failureCallback.onFailure(88007, "Input form not set");
            }
            return;
        }

        // When TPDStatus reports that a prime cannot be obtained, the call returns without
        // invoking either callback.
        if (TPDStatus.getInstance().isCanGetPrime()) {
            // Buffers are emptied and refilled in place, so text left from an earlier call is
            // discarded and any holder of these buffers sees the form's current values.
            cardNumber.delete(0, cardNumber.length());
            dueYear.delete(0, dueYear.length());
            dueMonth.delete(0, dueMonth.length());
            ccv.delete(0, ccv.length());
            cardNumber.append(form.getTotalCardNumber());
            dueYear.append(form.getDueYear());
            dueMonth.append(form.getDueMonth());
            ccv.append(form.getCCV());
            createToken("UNKNOWN");
        }
    }

    /**
     * Callback 領域
     */
    public TPDCard onFailureCallback(TPDGetPrimeFailureCallback failureCallback) {
        this.failureCallback = failureCallback;
        return this;
    }

    public TPDCard onSuccessCallback(TPDCardGetPrimeSuccessCallback successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetPrime:
                try {
                    // card_identifier, card.prime and cardinfo are required: a missing one throws
                    // JSONException and becomes failure -4. merchant_reference_info is read with
                    // optJSONObject, so its absence does not fail.
                    String cardIdentifier = result.getString("card_identifier");
                    String prime = result.getJSONObject("card").getString("prime");
                    TPDCardInfoDto cardInfoDto = TPDCardInfoDto.valueOf(result.getJSONObject("cardinfo"));
                    TPDMerchantReferenceInfoDto referenceInfoDto = TPDMerchantReferenceInfoDto.valueOf(result.optJSONObject("merchant_reference_info"));
                    if (successCallback != null) {
                        successCallback.onSuccess(
                                prime,
                                cardInfoDto,
                                cardIdentifier,
                                referenceInfoDto
                        );
                    }
                } catch (JSONException e) {
                    if (failureCallback != null) {
                        failureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            default:
                SDKLog.e("TPDCard", "Wrong tpdApi:" + tpdApi);
        }
    }

    @Override
    public void onTaskFailed(int status, String description, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetPrime:
                if (failureCallback != null) {
                    // The server's status and description are passed through unchanged.
                    failureCallback.onFailure(status, description);
                }
                break;
            default:
                SDKLog.e("TPDCard", "Wrong tpdApi:" + tpdApi);
        }
    }
}
