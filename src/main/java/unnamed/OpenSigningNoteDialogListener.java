/*
 * Closes the open-signing screen only after a server message has been acknowledged. The
 * no-response dialog dismisses and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.obtetec.gettaxi.menu.MenuPayOpenSigning;

/**
 * OK button of the open-signing result dialog. After a server message the signing request has been
 * handled, so the screen closes with RESULT_OK; after the no-response text it stays open for a
 * retry.
 */
public final class OpenSigningNoteDialogListener implements DialogInterface.OnClickListener {
    public final MenuPayOpenSigning activity;
    public final boolean fromServer;

    public OpenSigningNoteDialogListener(MenuPayOpenSigning activity, boolean fromServer) {
        this.activity = activity;
        this.fromServer = fromServer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed on both paths, before the screen may close.
        dialog.dismiss();
        if (fromServer) {
            // RESULT_OK tells the screen that opened this one that signing was opened. setResult
            // has to come before finish to reach it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
