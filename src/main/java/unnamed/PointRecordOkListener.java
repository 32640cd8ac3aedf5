package unnamed;

import android.content.DialogInterface;

/**
 * The OK button of the point record notices: closes the dialog.
 */
public final class PointRecordOkListener implements DialogInterface.OnClickListener {

    public PointRecordOkListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only dismisses; the tap causes no other action on the screen.
        dialog.dismiss();
    }
}
