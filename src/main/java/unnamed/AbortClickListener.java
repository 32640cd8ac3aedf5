package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;

/**
 * The abort button of the "logging in" notice: stops the retries and the dialer wait and hides
 * the loading layout.
 */
public final class AbortClickListener implements DialogInterface.OnClickListener {
    public final ActivityPhoneRegister activity;

    public AbortClickListener(ActivityPhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Order: reset the state, clear the dialer flag, hide the loading layout, then dismiss the
        // notice.
        ActivityPhoneRegister.resetState(activity, false);
        // Setting dialing to false ends the wait for the dialer.
        activity.dialing = false;
        activity.loopeningLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
