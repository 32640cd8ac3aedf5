package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;

/**
 * "Forgot password" on the call case login screen: call case accounts are issued by the
 * operator, so this shows how to get the password reset.
 */
public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final ActivityCallCaseLogin activity;

    public ForgetPasswordClickListener(ActivityCallCaseLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only shows a message. No reset request is sent from here.
        ActivityCallCaseLogin.showMessage(this.activity,
                this.activity.app.getString(R.string.call_case_forget_password_msg));
    }
}
