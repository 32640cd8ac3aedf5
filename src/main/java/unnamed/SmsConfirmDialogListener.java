/*
 * Handles the SMS screen's confirm dialog button by setting up the session, opening Controller and
 * closing both SmsActivity and the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.login.SmsActivity;

public final class SmsConfirmDialogListener implements DialogInterface.OnClickListener {
    public final SmsActivity activity;

    public SmsConfirmDialogListener(SmsActivity smsActivity) {
        this.activity = smsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initTrigger = SmsActivity.classInitMarker;
        SmsActivity smsActivity = this.activity;
        // Session setup runs before Controller is launched, and finish then removes SmsActivity
        // from the back stack.
        LoginHelper.initSession(smsActivity.app, smsActivity, null);
        smsActivity.startActivity(new Intent(smsActivity, Controller.class));
        smsActivity.finish();
        dialogInterface.dismiss();
    }
}
