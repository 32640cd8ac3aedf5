/*
 * Dialog button handler that confirms the host fragment's selection.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ContentFragment host;

    public ConfirmDialogListener(ContentFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContentFragment host = this.host;
        // The host handles the confirmation while the dialog is still showing, and the dialog is
        // dismissed afterwards.
        host.confirmSelection();
        dialog.dismiss();
    }
}
