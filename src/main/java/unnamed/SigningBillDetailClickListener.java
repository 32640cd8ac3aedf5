package unnamed;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.pay.ReimburseActivity;

/**
 * "Details" in the no-reimbursement-bill notice: opens the reimbursement signing application page.
 */
public final class SigningBillDetailClickListener implements DialogInterface.OnClickListener {
    public final ReimburseActivity activity;

    public SigningBillDetailClickListener(ReimburseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice is closed before the page opens. The page title comes from resources and the
        // URL from the region info.
        dialog.dismiss();
        MWebView.openUrl(activity, activity.app.getString(R.string.reimburse_signing_bill_apply),
                activity.app.regionInfo.reimburseSigningUrl);
    }
}
