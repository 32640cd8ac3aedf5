package unnamed;

/**
 * One company's signing authorisation for the user: company name, authorisation status and bill
 * type (may be null).
 */
public final class AuthStatusItem {
    public String comName;
    public String authStatus;
    /**
     * Null or empty both show the status without a suffix.
     */
    public String billType;
}
