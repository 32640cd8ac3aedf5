/*
 * Dialog click handler that, for any button, dismisses the dialog and then pops the owning
 * PaySelectFragment's back stack, finishing its activity when the stack is empty.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissAndPopClickListener implements DialogInterface.OnClickListener {
    public final PaySelectFragment owner;

    public DismissAndPopClickListener(PaySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseTaxiFragment owner = this.owner;
        // A null owner throws here, before the dialog is dismissed.
        owner.getClass();
        dialog.dismiss();
        owner.popBackStackOrFinish();
    }
}
