/*
 * Dismisses its dialog on any button; serves as the dismiss button for the unselected credit-pay
 * notice.
 */
package unnamed;

import android.content.DialogInterface;

public final class CreditPayDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
