/*
 * Closes the dialog whose button was pressed and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

public final class NeedCardCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
