package unnamed;

import android.content.DialogInterface;

/**
 * Button of the call case login message dialog: closes it.
 */
public final class LoginDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only dismisses; which button was pressed is not checked.
        dialog.dismiss();
    }
}
