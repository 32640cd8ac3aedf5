package unnamed;

import android.content.DialogInterface;

/**
 * OK on the not-a-partner notice: the user data is already cleared, so the hub stays open for
 * another sign-in.
 */
public final class PartnerDialogOkListener implements DialogInterface.OnClickListener {
    public final PartnerCheckCallback parent;

    public PartnerDialogOkListener(PartnerCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both the progress dialog and the notice are closed; nothing else runs, so the hub stays
        // on screen.
        DialogHelper.dismissProgressDialog();
        dialog.dismiss();
    }
}
