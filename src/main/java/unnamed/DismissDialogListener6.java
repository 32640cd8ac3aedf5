/*
 * Dialog button handler that only dismisses the dialog, whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener6 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
