/*
 * Closes the dialog it was attached to, whichever button was pressed, and keeps no state of its
 * own.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class DriverDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
