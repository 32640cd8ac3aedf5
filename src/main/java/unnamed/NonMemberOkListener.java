package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.login.SmsActivity;

/**
 * OK on the "not a partner member" notice of the SMS login: the notice closes and so does the SMS
 * screen, as its close button does, since this number cannot sign in by SMS.
 */
public final class NonMemberOkListener implements DialogInterface.OnClickListener {
    public final SmsActivity activity;

    public NonMemberOkListener(SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before the screen finishes, so it does not outlive its window.
        activity.finish();
    }
}
