package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Cancel on the GPS prompt only closes the dialog.
 */
public final class GpsCancelDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
