/*
 * Dialog button handler that undoes a switch choice on CallCarActivity: it clears the selection,
 * turns the switch off and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class CallCarDialogCancelListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public CallCarDialogCancelListener(CallCarActivity callCarActivity) {
        this.activity = callCarActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarActivity callCarActivity = this.activity;
        // -1 is the no-selection position, which CallCarSwitchListener ignores.
        callCarActivity.switchHost.setSelection(-1);
        callCarActivity.setSwitchActive(false);
        dialogInterface.dismiss();
    }
}
