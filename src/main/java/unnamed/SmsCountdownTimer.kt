/*
 * Counts down 30 seconds in one-second ticks that do nothing, then closes any visible progress
 * dialog and shows a note dialog whose buttons go to SmsRetryClickListener and
 * SmsChangePhoneClickListener.
 */
package unnamed

import android.os.CountDownTimer

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.login.SmsActivity

class SmsCountdownTimer(@JvmField val activity: SmsActivity) :
    CountDownTimer(30000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // no-op
    }

    override fun onFinish() {
        val dialog = activity.progressDialog
        // Dismisses only when a dialog exists and is showing, then also closes the helper's
        // progress dialog.
        if (dialog != null && dialog.isShowing) {
            activity.progressDialog?.dismiss()
            DialogHelper.dismissProgressDialog()
        }
        cancel()
        // The new dialog replaces whatever alertDialog the activity held before.
        activity.alertDialog = DialogHelper.showDialogForResult(
            activity,
            activity.application.getString(R.string.note),
            activity.application.getString(R.string.login_register_sms_loading_30_second),
            activity.application.getString(R.string.login_register_agree),
            SmsRetryClickListener(activity),
            activity.application.getString(R.string.login_register_sms_loading_30_second_change_phone_register),
            SmsChangePhoneClickListener(activity)
        )
    }
}
