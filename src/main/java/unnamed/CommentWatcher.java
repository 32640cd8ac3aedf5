package unnamed;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Refreshes the complete button as the card note changes.
 */
public final class CommentWatcher extends CardFieldWatcher {
    /**
     * Adds nothing; all behaviour is CardFieldWatcher's for this activity.
     */
    public CommentWatcher(PayNewCreditCard activity) {
        super(activity);
    }
}
