/*
 * Dialog click handler that opens the reimburse-payment application URL from the login info in
 * MWebView, titled with the reimburse_signing_bill_apply string, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

public final class ReimburseBillClickListener implements DialogInterface.OnClickListener {
    public final PaySelectActivity activity;

    public ReimburseBillClickListener(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity2 owner = this.activity;
        String str;
        // A null app or loginInfo throws here, before the dialog is dismissed. A null or empty URL
        // skips opening the page but still dismisses.
        str = owner.app.loginInfo.reimbursePayApplyURl;
        if (str != null && str.length() > 0) {
            MWebView.openUrl(owner, owner.app.getString(R.string.reimburse_signing_bill_apply), owner.app.loginInfo.reimbursePayApplyURl);
        }
        dialog.dismiss();
    }
}
