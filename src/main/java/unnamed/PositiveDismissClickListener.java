/*
 * Dismisses the dialog on any click, whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

public final class PositiveDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
