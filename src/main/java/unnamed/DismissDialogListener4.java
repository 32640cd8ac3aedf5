/*
 * Dismisses the clicked dialog whichever button was pressed; the index argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
