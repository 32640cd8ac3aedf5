/*
 * Dialog button handler that finishes the payment confirmation activity and then dismisses the
 * dialog, whichever button index is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final PayMpayConfirmV2 activity;

    public FinishDialogListener(PayMpayConfirmV2 payMpayConfirmV2) {
        this.activity = payMpayConfirmV2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
        dialogInterface.dismiss();
    }
}
