/*
 * Dialog listener that dismisses the dialog, whichever button index was clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener11 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
