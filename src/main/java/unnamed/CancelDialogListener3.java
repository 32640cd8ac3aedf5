package unnamed;

import android.content.DialogInterface;

/**
 * OK on the "no response" notice of the phone-bind login; only closes it.
 */
public final class CancelDialogListener3 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the notice; no retry or state change follows.
        dialogInterface.dismiss();
    }
}
