/*
 * Dismisses the dialog it is attached to on any button click, whatever the value of which.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
