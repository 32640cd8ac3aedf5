package unnamed;

import android.content.DialogInterface;

/**
 * "Understand" button of a booking notice: closes it.
 */
public final class UnderstandListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the screen behind it stays open.
        dialog.dismiss();
    }
}
