/*
 * Handles the result of a partner check during registration: a non-null CallCarResult is stored as
 * the activity's session and the user is sent to the main screen.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.login.ActivityRegister;

public final class PartnerCheckCallback implements ResultCallback5 {
    public final ActivityRegister activity;

    public PartnerCheckCallback(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object data) {
        final CallCarLoader.CallCarResult result = (CallCarLoader.CallCarResult)data;
        final ActivityRegister activity = this.activity;
        if (result != null) {
            activity.sessionInfo = result;
            activity.goToMain();
            return;
        }

        // On a null result the user's data is cleared and a dialog says they are not a partner
        // member, with PartnerDialogOkListener handling OK.
        TaxiHelper.clearUserData(activity, false, false);
        DialogHelper.showDialogForResult(activity, null,
                "您不是合作會員。", activity.context.getString(R.string.ok), new PartnerDialogOkListener(this));
    }
}
