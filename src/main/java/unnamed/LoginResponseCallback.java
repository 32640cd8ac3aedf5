/*
 * Handles the reply from PhoneBindLoginTask for the phone registration screen in three ways: no
 * reply, success, or failure with a server message. Both error paths show a note dialog first and
 * then dismiss the progress dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;

public final class LoginResponseCallback implements ResultCallback5 {
    public final ActivityPhoneRegister activity;

    public LoginResponseCallback(ActivityPhoneRegister activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(Object response) {
        PhoneBindLoginTask.LoginResult result = (PhoneBindLoginTask.LoginResult)response;
        ActivityPhoneRegister activity = this.activity;
        if(result == null) {
            int defaultValue = ActivityPhoneRegister.defaultValue;
            DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), activity.getString(R.string.no_resp), activity.getString(R.string.iknow), new CancelDialogListener3());
            DialogHelper.dismissProgressDialog();
        }
        else if(result.success) {
            // On success the user's phone is stored under callcar_password in the private PickTeam
            // preferences. apply writes in the background, and requestCode runs next.
            SharedPreferences prefs = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
            prefs.edit().putString("callcar_password", activity.userPhone).apply();
            activity.requestCode();
        }
        else {
            activity = this.activity;
            int defaultValue = ActivityPhoneRegister.defaultValue;
            // Unlike the null case, the text comes from the result's message and the button uses
            // RetryDialogListener.
            DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), result.message, activity.getString(R.string.iknow), new RetryDialogListener());
            DialogHelper.dismissProgressDialog();
        }
    }
}
