package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarClickListener;

/**
 * The "before" button of a coupon stop-mission prompt: the prompt closes and the order stays as it
 * is, so the rider can call again later.
 */
public final class BeforeKeyDismissListener implements DialogInterface.OnClickListener {
    public final CallCarClickListener.ResultDialogHandler handler;

    public BeforeKeyDismissListener(CallCarClickListener.ResultDialogHandler handler) {
        this.handler = handler;
    }

    /**
     * which is ignored: every button using this listener just closes the prompt, and nothing is
     * sent.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
