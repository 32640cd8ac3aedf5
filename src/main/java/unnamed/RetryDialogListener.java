package unnamed;

import android.content.DialogInterface;

/**
 * OK on the server's refusal of the phone-bind login; closes it so the password can be entered
 * again.
 */
public final class RetryDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the dialog. Nothing is reset or sent again.
        dialogInterface.dismiss();
    }
}
