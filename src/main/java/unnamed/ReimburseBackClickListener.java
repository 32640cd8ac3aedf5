package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.ReimburseActivity;

/**
 * Leaves the reimbursement screen.
 */
public final class ReimburseBackClickListener implements View.OnClickListener {
    public final ReimburseActivity activity;

    public ReimburseBackClickListener(ReimburseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the caller receives RESULT_CANCELED and no card.
        activity.finish();
    }
}
