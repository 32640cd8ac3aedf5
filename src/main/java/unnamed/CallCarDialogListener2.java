package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CallCarController;

/**
 * Dialog button handler that forwards any button press to CallCarActivity.onDialogConfirmed for
 * the activity held by the enclosing controller.
 */
public final class CallCarDialogListener2 implements DialogInterface.OnClickListener {
    public final CallCarController.DialogCallback owner;

    public CallCarDialogListener2(CallCarController.DialogCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarController.DialogCallback callback = this.owner;
        CallCarActivity.onDialogConfirmed(callback.this$0.activity);
    }
}
