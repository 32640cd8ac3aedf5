package unnamed;

import android.content.DialogInterface;

/**
 * Only closes the dialog, with no other effect.
 */
public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
