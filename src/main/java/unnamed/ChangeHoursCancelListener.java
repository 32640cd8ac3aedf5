package unnamed;

import android.content.DialogInterface;

/**
 * Cancel in the booking change-hours question: closes it and keeps the hours.
 */
public final class ChangeHoursCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the question. The booking's hours are left as they were.
        dialog.dismiss();
    }
}
