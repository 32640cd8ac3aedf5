/*
 * Dialog button handler that only dismisses the dialog, ignoring which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener8 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
