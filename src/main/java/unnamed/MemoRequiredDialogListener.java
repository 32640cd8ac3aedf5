/*
 * Dismisses its dialog on any button press; used for the missing memo notice when submitting.
 */
package unnamed;

import android.content.DialogInterface;

public final class MemoRequiredDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
