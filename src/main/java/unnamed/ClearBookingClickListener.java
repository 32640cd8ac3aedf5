/*
 * Dialog button handler that clears the stored booking JSON from the shared
 * AppSession.dispatchInfo, dismisses the dialog, and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;

/**
 * Clears the stored booking info and closes the activity.
 */
public final class ClearBookingClickListener implements DialogInterface.OnClickListener {

    public final CallCarActivity activity;

    public ClearBookingClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        boolean flag = CallCarActivity.stateFlag;
        AppSession.dispatchInfo.setJsonBookInfo(null);
        // The dialog is dismissed before finish(), so it is closed before its activity starts
        // going away.
        dialog.dismiss();
        this.activity.finish();
    }
}
