/*
 * Closes the dialog on any button press and ignores which button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements android.content.DialogInterface.OnClickListener {

    public DialogCancelListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
