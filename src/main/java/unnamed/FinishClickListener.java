/*
 * Dialog button handler that finishes the host's payment activity and then dismisses the dialog
 * itself.
 */
package unnamed;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {

    public final MpayConfirmCallback host;

    public FinishClickListener(MpayConfirmCallback host){
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface self, int which){
        host.payActivity.finish();
        self.dismiss();
    }
}
