package unnamed;

import android.content.DialogInterface;

/**
 * OK button of a message dialog: only closes it.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is not read, so any button only closes the dialog.
        dialog.dismiss();
    }
}
