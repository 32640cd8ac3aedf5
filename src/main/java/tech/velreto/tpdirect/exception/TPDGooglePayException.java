package tech.velreto.tpdirect.exception;

/**
 * A Google Pay request could not be built from the merchant settings.
 */
public class TPDGooglePayException extends Exception {
    /**
     * This is a checked exception, so callers building the request must catch or declare it.
     */
    public TPDGooglePayException(String message) {
        super(message);
    }
}
