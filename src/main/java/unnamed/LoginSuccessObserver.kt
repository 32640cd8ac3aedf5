/*
 * Handles a boolean result for LoginSuccessActivity, where null counts as failure. It first
 * dismisses the progress dialog. On true it copies the activity's memberInfo into the app's
 * regionInfo and runs a MemberInfoTask on a new single-thread executor, with MemberInfoCallback as
 * its completion handler. On failure, while the activity is neither finishing nor destroyed, it
 * shows a no-response dialog handled by NoResponseListener.
 */
package unnamed

import android.app.Dialog
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.login.LoginSuccessActivity
import java.util.concurrent.Executors

class LoginSuccessObserver(private val activity: LoginSuccessActivity) : ResultCallback5<Any?> {
    override fun onResult(result: Any?) {
        val success = result as Boolean?
        LoginSuccessActivity.RESULT_DEFAULT
        DialogHelper.dismissProgressDialog()
        if (success != null && success) {
            activity.app.regionInfo = activity.memberInfo
            val app: TaxiApp = activity.app
            val memberProfile: MemberProfile = activity.memberInfo
            val task = MemberInfoTask(app)
            task.onDone = MemberInfoCallback(activity, memberProfile)
            task.executeOnExecutor(Executors.newSingleThreadExecutor())
        } else if (!activity.isFinishing && !activity.isActivityDestroyed()) {
            val dialog: Dialog? = activity.dialog
            // A new dialog is created only when none is stored or the stored one is hidden, so
            // repeated failures do not stack dialogs.
            if (dialog == null || !dialog.isShowing) {
                activity.dialog = DialogHelper.showDialogForResult(
                    activity,
                    activity.getString(R.string.note),
                    activity.getString(R.string.no_resp) +
                        "\n\nhttps://service.example/ccapp/cgi/get.do/memInfoUpd",
                    activity.getString(R.string.ok),
                    NoResponseListener(activity)
                )
            }
        }
    }
}
