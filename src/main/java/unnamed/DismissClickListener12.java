/*
 * Dialog button listener that closes the dialog whichever button was pressed and does nothing
 * else.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener12 implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
