/*
 * Closes the dialog it was attached to, whichever button was pressed, and has no other side
 * effects.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class ExitDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
