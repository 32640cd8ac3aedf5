package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;

/**
 * Back button of the call case login screen: closes it.
 */
public final class LoginBackListener implements View.OnClickListener {
    public final ActivityCallCaseLogin activity;

    public LoginBackListener(ActivityCallCaseLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only this screen closes; the screen that started it shows again, and no login is sent.
        this.activity.finish();
    }
}
