package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;

import java.util.concurrent.Executors;

/**
 * Login button of the call case screen: takes account, password and extension from the inputs
 * and logs in; the screen's loginListener receives the result.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final ActivityCallCaseLogin activity;

    public LoginClickListener(ActivityCallCaseLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityCallCaseLogin activity = this.activity;
        // Trimmed so stray spaces from typing or pasting don't reach the login. Empty fields are
        // still sent as empty strings.
        activity.loginAccount = activity.accountInput.getText().toString().trim();
        activity.loginPassword = activity.passwordInput.getText().toString().trim();
        activity.loginExtension = activity.extensionInput.getText().toString().trim();
        CallCaseLoginTask task = new CallCaseLoginTask(activity.loginListener);
        // Each click starts its own task on a new single-thread executor, off the main thread. The
        // answer goes to loginListener.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                task.new Params(activity.loginAccount, activity.loginPassword, activity.loginExtension));
    }
}
