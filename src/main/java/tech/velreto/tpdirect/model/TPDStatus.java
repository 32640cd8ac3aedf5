package tech.velreto.tpdirect.model;

/**
 * Shared state of the card form. Field codes: 0 ok, 1 empty, 2 error, 3 typing.
 */
public final class TPDStatus {
    public static final int STATUS_OK = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_TYPING = 3;

    /**
     * A lazily created singleton shared by every card form. getInstance is synchronized; the
     * getters and setters are not.
     */
    private static TPDStatus instance;

    /**
     * Every field starts empty, so no prime can be had until each one is set to ok.
     */
    private int cardNumberStatus = STATUS_EMPTY;
    private int expirationDateStatus = STATUS_EMPTY;
    private int ccvStatus = STATUS_EMPTY;

    private TPDStatus() {
    }

    public static synchronized TPDStatus getInstance() {
        if (instance == null) {
            instance = new TPDStatus();
        }
        return instance;
    }

    public int getCardNumberStatus() {
        return cardNumberStatus;
    }

    /**
     * Takes any int. isCanGetPrime counts only STATUS_OK as ok.
     */
    public void setCardNumberStatus(int cardNumberStatus) {
        this.cardNumberStatus = cardNumberStatus;
    }

    public int getExpirationDateStatus() {
        return expirationDateStatus;
    }

    public void setExpirationDateStatus(int expirationDateStatus) {
        this.expirationDateStatus = expirationDateStatus;
    }

    public int getCcvStatus() {
        return ccvStatus;
    }

    public void setCcvStatus(int ccvStatus) {
        this.ccvStatus = ccvStatus;
    }

    /**
     * A prime may be requested only when every field is ok.
     */
    public boolean isCanGetPrime() {
        return cardNumberStatus == STATUS_OK && expirationDateStatus == STATUS_OK && ccvStatus == STATUS_OK;
    }
}
