/*
 * Dismisses its dialog on any button press; used for the fragment's pending error message.
 */
package unnamed;

import android.content.DialogInterface;

public final class EmptyListDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
