package unnamed;

import com.obtetec.gettaxi.pay.ReimburseActivity;

/**
 * Picks a company card for the reimbursement: it is remembered as the last reimbursement card and
 * returned to the caller as "selectedCreditCard".
 */
public final class CompanyCardClickListener extends ReimburseCardClickListener {
    /**
     * All handling is in ReimburseCardClickListener; this type only names the company-card case.
     */
    public CompanyCardClickListener(ReimburseActivity activity) {
        super(activity);
    }
}
