/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
