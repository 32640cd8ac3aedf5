package unnamed;

import com.obtetec.gettaxi.pay.ReimburseActivity;

/**
 * Picks a personal card for the reimbursement: it is remembered as the last reimbursement card and
 * returned to the caller as "selectedCreditCard".
 */
public final class PersonCardClickListener extends ReimburseCardClickListener {
    public PersonCardClickListener(ReimburseActivity activity) {
        // All behaviour comes from ReimburseCardClickListener.
        super(activity);
    }
}
