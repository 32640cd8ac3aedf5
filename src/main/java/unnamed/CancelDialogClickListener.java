/*
 * Dialog button handler that dismisses the dialog for whichever button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
