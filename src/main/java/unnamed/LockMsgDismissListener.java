/*
 * Dismisses its dialog when the button is pressed, and has no other effect.
 */
package unnamed;

import android.content.DialogInterface;

public final class LockMsgDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
