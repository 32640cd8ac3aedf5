/*
 * Closes the clicked dialog for every button, ignoring which one was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener9 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
