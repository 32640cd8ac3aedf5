package unnamed;

import android.content.DialogInterface;

/**
 * Button of the booking state notice: closes it.
 */
public final class NoteDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is not read, so any button only closes the notice.
        dialog.dismiss();
    }
}
