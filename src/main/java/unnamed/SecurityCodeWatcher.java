package unnamed;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Refreshes the complete button as the security code changes.
 */
public final class SecurityCodeWatcher extends CardFieldWatcher {
    /**
     * All behaviour comes from CardFieldWatcher; this type only ties it to the security code
     * field.
     */
    public SecurityCodeWatcher(PayNewCreditCard activity) {
        super(activity);
    }
}
