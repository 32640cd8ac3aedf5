/*
 * Dismisses its dialog on any button press; used when a required project or fare code is empty.
 */
package unnamed;

import android.content.DialogInterface;

public final class ProjectRequiredDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
