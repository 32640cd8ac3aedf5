/*
 * Dialog button handler that only dismisses the dialog, used for the keep-current choice.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConditionDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
