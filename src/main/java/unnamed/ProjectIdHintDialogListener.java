/*
 * Dismisses its dialog on any button press; used for the missing cost ID or project ID notice.
 */
package unnamed;

import android.content.DialogInterface;

public final class ProjectIdHintDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
