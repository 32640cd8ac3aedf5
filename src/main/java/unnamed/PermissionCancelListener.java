package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" on the missing-permission notice; only closes it.
 */
public final class PermissionCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the notice closes; no permission is asked for again.
        dialogInterface.dismiss();
    }
}
