/*
 * A DispatchDialog bound to a CallCarActivity; dismissing it also tears down that activity's
 * pending dispatch work.
 */
package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.DispatchInfo;

public final class CallCarDialog extends DispatchDialog {
    public final CallCarActivity activity;

    public CallCarDialog(CallCarActivity activity, Context context, TaxiApp taxiApp, DispatchInfo dispatchInfo) {
        super(context, taxiApp, dispatchInfo);
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // A null token removes every pending callback and message on the handler, so no queued
        // dispatch step runs after the dialog is gone.
        this.activity.dispatchHandler.removeCallbacksAndMessages(null);
        this.activity.isDispatchDialogShowing = false;
    }
}
