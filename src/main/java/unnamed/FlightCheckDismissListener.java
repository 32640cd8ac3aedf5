/*
 * A dialog button handler whose only effect is to dismiss the dialog it was pressed in.
 */
package unnamed;

import android.content.DialogInterface;

public final class FlightCheckDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
