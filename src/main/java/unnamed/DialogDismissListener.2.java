package unnamed;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses its dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
