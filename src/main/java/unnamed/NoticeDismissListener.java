package unnamed;

import android.content.DialogInterface;

/** Closes a notice shown beside the search dialog. */
public final class NoticeDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whichever button is pressed, the notice only closes.
        dialog.dismiss();
    }
}
