package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the no-response notice of the negotiated-fare list.
 */
public final class NegoLoadFailListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice only closes; this listener does nothing else.
        dialog.dismiss();
    }
}
