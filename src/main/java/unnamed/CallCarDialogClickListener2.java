/*
 * Dialog button listener that calls CallCarActivity.handleDialogConfirm for the activity it was
 * built with, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class CallCarDialogClickListener2 implements DialogInterface.OnClickListener {
    public final CallCarActivity this$0;

    public CallCarDialogClickListener2(CallCarActivity callCarActivity) {
        this.this$0 = callCarActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarActivity.handleDialogConfirm(this.this$0);
    }
}
