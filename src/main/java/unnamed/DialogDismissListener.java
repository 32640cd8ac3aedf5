/*
 * Dialog click handler that just dismisses the dialog, ignoring which button raised the click.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
