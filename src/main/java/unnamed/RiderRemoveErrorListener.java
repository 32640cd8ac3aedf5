package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the error shown when a co-rider could not be removed.
 */
public final class RiderRemoveErrorListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the error. No retry is started.
        dialog.dismiss();
    }
}
