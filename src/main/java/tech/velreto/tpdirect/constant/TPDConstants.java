package tech.velreto.tpdirect.constant;

/**
 * Shared SDK constants.
 */
public final class TPDConstants {

    /**
     * Card brands as the CCV-only flow names them.
     */
    public enum CardType {
        /**
         * This enum is separate from TPDCard.CardType, which CardTypeMapper returns.
         */
        UNKNOWN, VISA, MASTERCARD, JCB, AMEX, UNIONPAY
    }

    private TPDConstants() {
    }
}
