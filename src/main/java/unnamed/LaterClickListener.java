package unnamed;

import android.content.DialogInterface;

/**
 * The "later" button of the update notice: it only closes the dialog.
 */
public final class LaterClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing is recorded here; closing the dialog is the whole effect.
        dialog.dismiss();
    }
}
