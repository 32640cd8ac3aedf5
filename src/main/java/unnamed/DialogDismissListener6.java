/*
 * Dialog button handler that, whichever button is pressed, marks the owner's dialog as no longer
 * showing and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener6 implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public DialogDismissListener6(DialogOwner owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.dialogShowing = false;
        dialogInterface.dismiss();
    }
}
