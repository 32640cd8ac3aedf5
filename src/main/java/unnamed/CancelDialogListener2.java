/*
 * Dialog button handler that calls the fragment's onCancelConfirmed and then dismisses the dialog,
 * whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final SigningEditFragment fragment;

    public CancelDialogListener2(SigningEditFragment signingEditFragment) {
        this.fragment = signingEditFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.onCancelConfirmed();
        dialogInterface.dismiss();
    }
}
