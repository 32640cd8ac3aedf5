/*
 * Receives EbillOpenStepTask's answer for the member id entered on the screen. It always hides the
 * shared progress dialog, then shows either the server's message or the no-response text in a note
 * dialog, unless the activity is gone. The screen closes with RESULT_OK only when that message's
 * dialog is acknowledged and the answer's result was "OK".
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuOpenSigningNotTelOpen;

/**
 * Shows the e-bill opening answer for the entered member id; an opened account ("OK") closes the
 * screen with RESULT_OK once acknowledged, any other answer keeps it open for another id.
 */
public final class OpenStepCallback implements ResultCallback5 {
    public final MenuOpenSigningNotTelOpen activity;
    public final String memberId;

    public OpenStepCallback(MenuOpenSigningNotTelOpen activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public final void onResult(Object result) {
        EbillOpenStepTask.OpenStepResponse response = (EbillOpenStepTask.OpenStepResponse) result;
        // The progress dialog is dismissed before the lifecycle check, so it is closed even when
        // the screen has already gone.
        DialogHelper.dismissProgressDialog();
        // No dialog is shown on a finishing or destroyed activity. The answer is dropped.
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        // A missing response, payload or message all end up here. The dismiss-only listener keeps
        // the screen open so another id can be tried.
        if (response == null || response.payload == null || response.payload.message == null) {
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
                    activity.app.getString(R.string.no_resp), activity.app.getString(R.string.ok), new DismissListener());
            return;
        }
        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), response.payload.message,
                activity.app.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The comparison is exact and case-sensitive, so "ok" or a null result
                        // keeps the screen open. The check runs only when the dialog button is
                        // pressed.
                        if ("OK".equals(response.payload.result)) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                });
    }
}
