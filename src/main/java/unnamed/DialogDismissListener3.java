package unnamed;

import android.content.DialogInterface;

/**
 * Notifies the fragment before dismissing the dialog, so the callback still runs while the dialog
 * is showing.
 */
public final class DialogDismissListener3 implements DialogInterface.OnClickListener {

    public final TravelHelpFragment dialogController;

    public DialogDismissListener3(TravelHelpFragment dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogController.onDialogConfirmed();
        dialog.dismiss();
    }
}
