package unnamed;

import android.content.DialogInterface;

/**
 * Button of the call case info edit message dialog: closes it.
 */
public final class InfoEditDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
