package unnamed;

import android.content.DialogInterface;

/**
 * The button of the no-meter destination notice: it only closes the notice.
 */
public final class NoneMeterDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the notice; this listener changes nothing else.
        dialog.dismiss();
    }
}
