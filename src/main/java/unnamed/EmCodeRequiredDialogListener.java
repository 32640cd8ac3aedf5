/*
 * Dismisses its dialog on any button press; used for the missing em code notice.
 */
package unnamed;

import android.content.DialogInterface;

public final class EmCodeRequiredDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
