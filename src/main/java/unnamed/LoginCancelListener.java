package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;

/**
 * Cancel button of the call case login screen: leaves without logging in.
 */
public final class LoginCancelListener implements View.OnClickListener {
    public final ActivityCallCaseLogin activity;

    public LoginCancelListener(ActivityCallCaseLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This works like the back button. Only the login button starts a login task, so nothing
        // is sent from here.
        this.activity.finish();
    }
}
