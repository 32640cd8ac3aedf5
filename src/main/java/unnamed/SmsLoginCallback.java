package unnamed;

import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.login.SmsActivity;

/**
 * Handles the result of an SMS login: a non-null result starts a session and opens the main
 * screen, while a null result shows a non-member dialog.
 */
public final class SmsLoginCallback implements ResultCallback5<CallCarLoader.CallCarResult> {
    public final SmsActivity mActivity;

    public SmsLoginCallback(SmsActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onResult(CallCarLoader.CallCarResult result) {
        int i = SmsActivity.initialValue;
        // Ignores late results so nothing is shown or started on a finishing or destroyed
        // activity.
        if (!this.mActivity.isFinishing() && !this.mActivity.isActivityDestroyed()) {
            Intent intent;
            if (((unnamed.CallCarLoader.CallCarResult) result) != null) {
                unnamed.LoginHelper.initSession(this.mActivity.app, this.mActivity, (unnamed.CallCarLoader.CallCarResult) result);
                intent = new Intent(this.mActivity, Controller.class);
                this.mActivity.startActivity(intent);
                // Finishing removes the login screen from the back stack once the session is set
                // up.
                this.mActivity.finish();
                return;
            }
            unnamed.DialogHelper.showDialogForResult(this.mActivity, null, "您不是合作會員。", this.mActivity.app.getString(R.string.ok), new unnamed.NonMemberOkListener(this.mActivity));
        }
    }
}
