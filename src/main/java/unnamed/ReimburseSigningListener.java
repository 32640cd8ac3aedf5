package unnamed;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * "Apply" in the no-reimbursement-bill notice: opens the reimbursement signing application page.
 */
public final class ReimburseSigningListener implements DialogInterface.OnClickListener {
    public final PayMpaySelectPaymethod activity;

    public ReimburseSigningListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed before the page opens, so the notice is gone on return; the address comes from
        // the region info.
        dialog.dismiss();
        MWebView.openUrl(activity, activity.app.getString(R.string.reimburse_signing_bill_apply),
                activity.app.regionInfo.reimburseSigningUrl);
    }
}
