package unnamed;

import android.content.DialogInterface;

/**
 * Cancel handler that only closes the dialog.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
