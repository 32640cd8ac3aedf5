package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CallCarClickListener;

/**
 * Dialog button handler that forwards any button press to CallCarActivity.onDialogConfirmed for
 * the activity of the call button listener that showed the dialog.
 */
public final class CallCarDialogListener2 implements DialogInterface.OnClickListener {
    public final CallCarClickListener owner;

    public CallCarDialogListener2(CallCarClickListener callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarClickListener callback = this.owner;
        CallCarActivity.onDialogConfirmed(callback.activity);
    }
}
