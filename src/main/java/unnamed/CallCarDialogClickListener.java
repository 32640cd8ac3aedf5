package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;

/**
 * Dialog button listener that ignores which dialog and button were used and sends every click to
 * CallCarActivity.handleDialogClick for the held activity.
 */
public final class CallCarDialogClickListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public CallCarDialogClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallCarActivity.handleDialogClick(activity);
    }
}
