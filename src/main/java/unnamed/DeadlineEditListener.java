package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CallCarClickListener;

/**
 * "Edit" in a deadline stop-mission prompt: the prompt closes and the call is reset, so the rider
 * can change the order before calling again.
 */
public final class DeadlineEditListener implements DialogInterface.OnClickListener {
    public final CallCarClickListener.ResultDialogHandler handler;

    public DeadlineEditListener(CallCarClickListener.ResultDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt closes before the reset, so nothing stays open over the reset call screen.
        dialog.dismiss();
        // The activity is reached through the handler's owner.
        CallCarActivity.resetCallCar(handler.owner.activity);
    }
}
