/*
 * Handles the profile save click. It checks the name, then an empty email, then the email format,
 * and stops at the first problem with an alert. Valid input is copied into the activity's member
 * info and the "PickTeam" preferences. It then shows a progress dialog and runs UpdateProfileTask
 * with a LoginSuccessObserver on a new single-thread executor.
 */
package unnamed

import android.content.Context
import android.util.Patterns
import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.login.LoginSuccessActivity
import java.util.concurrent.Executors

class SaveProfileClickListener(val activity: LoginSuccessActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.hideKeyboard()

        // The flag is written before any check, so it stays set even when validation below fails
        // and returns early.
        activity
            .getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
            .edit().putBoolean("show_email_verified", true).apply()


        // Each failing branch shows its dialog and returns, so one click raises at most one alert.
        if (activity.editName.text.isEmpty()) {
            DialogHelper.showDialogForResult(
                    activity,
                    activity.getString(R.string.menu_setting_member_nickname_alert_title),
                    activity.getString(R.string.login_success_name_empty_alert),
                    activity.getString(R.string.understand), NameEmptyAlertListener(activity)
            )
            return
        }

        if (activity.editEmail.text.isEmpty()) {
            DialogHelper.showDialogForResult(
                    activity,
                    activity.getString(R.string.note),
                    activity.getString(R.string.login_success_email_empty_alert),
                    activity.getString(R.string.understand), EmailEmptyAlertListener(activity)
            )
            return
        }

        // matches() requires the whole email text to fit the pattern, not just part of it.
        val matcher = Patterns.EMAIL_ADDRESS.matcher(activity.editEmail.text.toString())
        if (matcher.matches()) {
            DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting))
            activity.memberInfo.memberName = activity.editName.text.toString()
            activity.memberInfo.email = activity.editEmail.text.toString()
            activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
                    .edit()
                    .putString("member_name", activity.editName.text.toString())
                    .putString("member_mail", activity.editEmail.text.toString())
                    .apply()

            // Every valid click builds a new executor, so repeated clicks start separate update
            // tasks.
            UpdateProfileTask(
                activity.app,
                activity.memberInfo,
                LoginSuccessObserver(activity)
            ).executeOnExecutor(Executors.newSingleThreadExecutor())
        } else {
            DialogHelper.showDialogForResult(activity, null,
                    activity.getString(R.string.rating_email_hint_error_format),
                    activity.getString(R.string.iknow), EmailFormatAlertListener()
            )
        }
    }

}
