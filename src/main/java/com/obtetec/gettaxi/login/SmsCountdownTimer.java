/*
 * Waits 30 seconds, then closes any showing progress dialog and asks the user to retry SMS
 * registration or switch to phone registration. onTick is empty, so only the finish matters. Retry
 * re-clicks smsRegisterButton. The other button marks a phone-register change and opens
 * ActivityPhoneRegister.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class SmsCountdownTimer extends CountDownTimer {
    public final ActivityRegister activity;

    public SmsCountdownTimer(ActivityRegister activity) {
        // The timer runs for 30000 ms with 1000 ms ticks, which is about 30 ticks before onFinish.
        super(30000, 1000);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // The null check covers a progress dialog that was never created. When one is showing,
        // both the activity's dialog and the helper's dialog are dismissed.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            DialogHelper.dismissProgressDialog();
        }
        cancel();
        DialogInterface.OnClickListener onPositiveClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.smsRegisterButton.performClick();
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener onNeutralClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // changePhoneRegister is set to true here, while LoginMethodListener sets it to
                // false before opening the same screen.
                activity.changePhoneRegister = true;
                activity.smsRegisterPending = false;
                activity.startActivity(new Intent(activity, ActivityPhoneRegister.class));
                dialog.dismiss();
            }
        };
        // The dialog is kept in noticeDialog. Its positive button uses the agree label and its
        // neutral button uses the change-to-phone label.
        this.activity.noticeDialog = DialogHelper.showDialogForResult(this.activity, this.activity.app.getString(R.string.note), this.activity.app.getString(R.string.login_register_sms_loading_30_second), this.activity.app.getString(R.string.login_register_agree), onPositiveClickListener, this.activity.app.getString(R.string.login_register_sms_loading_30_second_change_phone_register), onNeutralClickListener);
    }
}
