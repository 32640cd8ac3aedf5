/*
 * Dismisses the dialog whenever one of its buttons is pressed, without acting on which button it
 * was.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener5 implements android.content.DialogInterface.OnClickListener {

    public DialogDismissListener5() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
