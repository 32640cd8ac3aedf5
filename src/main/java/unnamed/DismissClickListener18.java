/*
 * Dialog click listener that dismisses the dialog for any button; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener18 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
