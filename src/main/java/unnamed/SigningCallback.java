package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuOpenSigningNotTelOpen;
import com.obtetec.gettaxi.menu.MenuPayOpenSigning;

/**
 * Continues opening a signing after the company lookup, the same way as a deep link: a company
 * that opens by member id goes to the member id screen, any other is sent straight away.
 */
public final class SigningCallback implements ResultCallback5 {
    public final MenuPayOpenSigning activity;

    public SigningCallback(MenuPayOpenSigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // A null result means the lookup failed (non-200 reply or an exception). It is reported as
        // no response.
        SigningInfoTask.Result info = (SigningInfoTask.Result) result;
        // A screen that closed during the lookup only drops the progress dialog and opens nothing.
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            DialogHelper.dismissProgressDialog();
            return;
        }
        if (info == null) {
            DialogHelper.dismissProgressDialog();
            MenuPayOpenSigning.showNoteDialog(activity, activity.app.getString(R.string.no_resp), false);
            return;
        }
        if (!info.found) {
            DialogHelper.dismissProgressDialog();
            // A missing or empty server message falls back to the generic no-response text.
            String message = info.message != null && info.message.length() > 0
                    ? info.message : activity.app.getString(R.string.no_resp);
            MenuPayOpenSigning.showNoteDialog(activity, message, false);
            return;
        }
        if (info.notTel) {
            DialogHelper.dismissProgressDialog();
            Intent intent = new Intent(activity, MenuOpenSigningNotTelOpen.class);
            Bundle bundle = new Bundle();
            bundle.putString("companyId", info.companyId);
            intent.putExtras(bundle);
            // The member id screen's answer comes back to this activity's onActivityResult with
            // request code 1.
            activity.startActivityForResult(intent, 1);
            return;
        }
        // requestSigningInfo dismisses the progress dialog when its answer arrives.
        activity.requestSigningInfo(info.companyId);
    }
}
