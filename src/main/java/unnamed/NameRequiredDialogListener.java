/*
 * Dismisses its dialog on any button press; used for the missing name notice when submitting.
 */
package unnamed;

import android.content.DialogInterface;

public final class NameRequiredDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
