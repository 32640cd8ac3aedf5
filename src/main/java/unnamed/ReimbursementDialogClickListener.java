/*
 * On a dialog button click, opens the region's reimbursement signing URL in MWebView under a
 * localized title when that URL is set. It then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class ReimbursementDialogClickListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public ReimbursementDialogClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean visible = CallCarActivity.isVisible;
        CallCarActivity callCarActivity = this.activity;
        String url = callCarActivity.app.regionInfo.reimburseSigningUrl;
        // A null or empty URL skips the web view, but the dialog is still dismissed.
        if (url != null && url.length() > 0) {
            MWebView.openUrl(callCarActivity, callCarActivity.app.getString(R.string.reimburse_signing_bill_apply), callCarActivity.app.regionInfo.reimburseSigningUrl);
        }
        dialog.dismiss();
    }
}
