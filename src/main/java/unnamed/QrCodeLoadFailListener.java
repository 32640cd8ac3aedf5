package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the no-response notice of the co-ride QR code.
 */
public final class QrCodeLoadFailListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the notice; no retry is started.
        dialog.dismiss();
    }
}
