package unnamed;

import android.content.DialogInterface;

/**
 * Any button press just dismisses the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
