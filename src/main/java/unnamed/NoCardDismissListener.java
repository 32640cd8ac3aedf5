/*
 * Closes the attached dialog on a button press, and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoCardDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
