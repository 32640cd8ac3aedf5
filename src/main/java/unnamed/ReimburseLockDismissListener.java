/*
 * A dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

public final class ReimburseLockDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
