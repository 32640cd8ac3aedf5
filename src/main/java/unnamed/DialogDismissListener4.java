/*
 * Closes the dialog on any button click, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
