/*
 * A dialog button handler that only dismisses the dialog holding the pressed button.
 */
package unnamed;

import android.content.DialogInterface;

public final class SigningLockDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
