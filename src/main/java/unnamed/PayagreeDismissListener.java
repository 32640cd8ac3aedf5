/*
 * Dialog button listener that dismisses the dialog and then finishes the agreement activity, so
 * the dialog is closed before its host window goes away.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayagreeActivity;

public final class PayagreeDismissListener implements DialogInterface.OnClickListener {
    public final PayagreeActivity activity;

    public PayagreeDismissListener(PayagreeActivity payagreeActivity) {
        this.activity = payagreeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
