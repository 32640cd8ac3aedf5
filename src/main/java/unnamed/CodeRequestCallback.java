package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.PhoneLoginClickListener;
import com.obtetec.gettaxi.login.SimpleDismissListener;

/**
 * Answer to the password SMS request of the phone-bind login: when the SMS cannot be sent the
 * password dialog closes and the reason is shown; otherwise the dialog waits for the password.
 */
public final class CodeRequestCallback implements ResultCallback5<String> {
    public final PhoneLoginClickListener parent;

    public CodeRequestCallback(PhoneLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(String result) {
        ActivityPhoneRegister activity = parent.activity;
        // "" means the SMS is on its way, so the dialog stays open for the password.
        if (result != null && result.length() == 0) {
            return;
        }
        // The answer can arrive after the activity is destroyed, when no dialog can be shown.
        if (activity.isActivityDestroyed()) {
            return;
        }
        if (activity.inputDialog != null && activity.inputDialog.isShowing()) {
            activity.inputDialog.dismiss();
        }
        // null means no answer, which shows the generic no-response text.
        String msg = result != null && result.length() > 0 ? result : activity.app.getString(R.string.no_resp);
        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), msg, activity.app.getString(R.string.ok), new SimpleDismissListener());
    }
}
