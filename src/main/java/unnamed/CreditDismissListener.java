/*
 * Closes the dialog it is attached to when its button is pressed, and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

public final class CreditDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
