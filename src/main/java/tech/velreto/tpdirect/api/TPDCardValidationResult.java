package tech.velreto.tpdirect.api;

/**
 * Result of TPDCard.validate.
 */
public class TPDCardValidationResult {
    /**
     * Until set, a result reads as an Unknown card with every check false.
     */
    private TPDCard.CardType cardType = TPDCard.CardType.Unknown;
    private boolean isCardNumberValid;
    private boolean isExpiryDateValid;
    private boolean isCCVValid;

    public TPDCard.CardType getCardType() {
        return cardType;
    }

    public void setCardType(TPDCard.CardType cardType) {
        this.cardType = cardType;
    }

    public boolean isCardNumberValid() {
        return isCardNumberValid;
    }

    public void setCardNumberValid(boolean cardNumberValid) {
        isCardNumberValid = cardNumberValid;
    }

    public boolean isExpiryDateValid() {
        return isExpiryDateValid;
    }

    public void setExpiryDateValid(boolean expiryDateValid) {
        isExpiryDateValid = expiryDateValid;
    }

    public boolean isCCVValid() {
        return isCCVValid;
    }

    public void setCCVValid(boolean ccvValid) {
        isCCVValid = ccvValid;
    }
}
