package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.login.ActivityRegister;
import com.obtetec.gettaxi.login.ExitConfirmListener;
import com.obtetec.gettaxi.login.RelogConfirmListener;
import com.obtetec.gettaxi.login.SimpleDismissListener;

import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Handles the login reply on the register hub: a success starts the session (after the partner
 * check in the call-car app), a stop shows the relogin or stop notice, and anything else shows
 * the server's message.
 */
public final class LoginResultCallback implements ResultCallback5<JSONObject> {
    public final ActivityRegister activity;

    public LoginResultCallback(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(JSONObject result) {
        ActivityRegister activity = this.activity;
        // Cleared before the destroyed check, so the finished task is never left referenced, even
        // when the screen is gone.
        activity.loginTask = null;
        if (activity.isActivityDestroyed()) {
            return;
        }
        // Null means no reply came back. The loading dialogs close before the notice shows.
        if (result == null) {
            dismissLoading();
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.no_resp), activity.app.getString(R.string.ok), new SimpleDismissListener());
            return;
        }
        // A code other than "success" or "stop" goes to the message branch.
        String code = LoginHelper.handleLoginResult(activity, result);
        switch (code) {
            case "success":
                // The whole reply is stored under "loginJson" before this screen is left.
                activity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().putString("loginJson", result.toString()).apply();
                if (TaxiApp.isCallcarApp()) {
                    // In call-car builds the partner check runs first with the region's phone, and
                    // PartnerCheckCallback takes over. This branch leaves the loading dialogs
                    // open.
                    new CallCarLoader(activity.app, new PartnerCheckCallback(activity)).executeOnExecutor(Executors.newSingleThreadExecutor(), activity.app.regionInfo.phone);
                } else {
                    activity.goToMain();
                }
                return;
            case "stop": {
                dismissLoading();
                JSONObject blackInfo = result.optJSONObject("black_info");
                // A missing black_info gives an empty status, which takes the stop branch below.
                String status = blackInfo != null ? blackInfo.optString("status", "") : "";
                String alert = result.optString("alert_msg", "");
                // RELOGIN logs out and clears the user data on confirm; any other stop closes
                // the hub.
                if ("RELOGIN".equals(status)) {
                    DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), alert.length() > 0 ? alert : activity.getString(R.string.login_re_login_msg), activity.app.getString(R.string.understand), new RelogConfirmListener(this));
                } else {
                    DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), alert.length() > 0 ? alert : activity.getString(R.string.login_stop_msg), activity.app.getString(R.string.understand), new ExitConfirmListener(this));
                }
                return;
            }
            default: {
                dismissLoading();
                // An empty or missing msg falls back to the generic no-response text.
                String msg = result.optString("msg", "");
                DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), msg.length() > 0 ? msg : activity.app.getString(R.string.no_resp), activity.app.getString(R.string.ok), new SimpleDismissListener());
            }
        }
    }

    /**
     * Closes both the screen's own progress dialog and DialogHelper's shared one, since either may
     * be showing.
     */
    public final void dismissLoading() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        DialogHelper.dismissProgressDialog();
    }
}
