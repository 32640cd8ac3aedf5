package unnamed;

import android.content.Context;
import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.login.SmsActivity;

/**
 * Handles the result of an SMS login: a non-null result starts a session and opens the main
 * screen, while a null result shows a non-member dialog. On the home map it takes the answer of
 * the SMS login re-check instead: an answer marks the SMS login as succeeded.
 */
public final class SmsLoginCallback implements ResultCallback5 {
    public final SmsActivity mActivity;
    public final GmapMainActivity homeActivity;

    public SmsLoginCallback(SmsActivity activity) {
        this.mActivity = activity;
        this.homeActivity = null;
    }

    public SmsLoginCallback(GmapMainActivity activity) {
        this.mActivity = null;
        this.homeActivity = activity;
    }

    @Override
    public final void onResult(Object answer) {
        if (homeActivity != null) {
            if (answer != null) {
                homeActivity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("isSmsLoginSuccess", true).apply();
            }
            return;
        }
        CallCarLoader.CallCarResult result = (CallCarLoader.CallCarResult) answer;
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
