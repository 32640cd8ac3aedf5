package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
