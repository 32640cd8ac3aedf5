package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the notice that the chosen negotiated fare cannot be used with a locked pick-up address.
 */
public final class NegoOnLockDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice only closes; this listener changes nothing on the form.
        dialog.dismiss();
    }
}
