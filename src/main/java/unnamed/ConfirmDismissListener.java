/*
 * Dialog button listener whose only effect is to dismiss the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
