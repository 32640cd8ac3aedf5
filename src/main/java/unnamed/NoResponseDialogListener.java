package unnamed;

import android.content.DialogInterface;

/** Closes the "no response" dialog; the screen stays so the rider can send again. */
public final class NoResponseDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; nothing is sent again from here.
        dialog.dismiss();
    }
}
