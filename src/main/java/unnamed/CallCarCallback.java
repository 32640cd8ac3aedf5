package unnamed;

import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.SimpleDismissListener;

/**
 * Partner check after a phone login in the call-car app: a member with call-car membership starts
 * the session and goes to the Controller; anyone else is told so and the user data is cleared.
 */
public final class CallCarCallback implements ResultCallback5<CallCarLoader.CallCarResult> {
    public final ActivityPhoneRegister activity;

    public CallCarCallback(ActivityPhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(CallCarLoader.CallCarResult result) {
        ActivityPhoneRegister activity = this.activity;
        // A non-null result means call-car membership. It is kept on the activity before the
        // session starts.
        if (result != null) {
            activity.pendingAuthInfo = result;
            LoginHelper.initSession(activity.app, activity, result);
            activity.startActivity(new Intent(activity, Controller.class));
            // Finished so that back does not return to the login.
            activity.finish();
            return;
        }
        // Anyone else has their user data cleared before the notice shows.
        TaxiHelper.clearUserData(activity, false, false);
        DialogHelper.showDialogForResult(activity, null, "您不是合作會員。", activity.app.getString(R.string.ok), new SimpleDismissListener());
    }
}
