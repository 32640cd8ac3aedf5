package unnamed;

import android.content.DialogInterface;

/**
 * The button of the alert that a tip or car type booking returns: closes the alert.
 */
public final class TipAlertClickListener implements DialogInterface.OnClickListener {

    public TipAlertClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the alert; which button was pressed makes no difference.
        dialog.dismiss();
    }
}
