/*
 * Dialog button handler that reaches the call-car activity through the handler's owner. If
 * finishAfter is true it finishes the call-car flow, otherwise it continues it.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CallCarClickListener;

public final class CallCarDialogClickListener4 implements DialogInterface.OnClickListener {
    public final CallCarClickListener.ResultDialogHandler callback;
    public final boolean finishAfter;

    public CallCarDialogClickListener4(CallCarClickListener.ResultDialogHandler handler, boolean z) {
        this.callback = handler;
        this.finishAfter = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarClickListener callCarClickListener = this.callback.owner;
        boolean z = this.finishAfter;
        CallCarActivity callCarActivity = callCarClickListener.activity;
        if (z) {
            CallCarActivity.finishCallCar(callCarActivity);
        } else {
            callCarActivity.continueCallCar();
        }
        // The dialog is dismissed after either branch has run.
        dialogInterface.dismiss();
    }
}
