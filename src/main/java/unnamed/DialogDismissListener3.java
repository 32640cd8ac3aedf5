package unnamed;

import android.content.DialogInterface;

/**
 * Closes the travel help form, then the dialog, once the user acknowledges that the form was
 * sent.
 */
public final class DialogDismissListener3 implements DialogInterface.OnClickListener {

    public final TravelHelpFragment dialogController;

    public DialogDismissListener3(TravelHelpFragment dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogController.finishPage();
        dialog.dismiss();
    }
}
