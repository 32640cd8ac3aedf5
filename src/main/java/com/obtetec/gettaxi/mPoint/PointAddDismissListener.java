/*
 * Closes the dialog it is attached to; PointAddClickListener hands it to its warning confirm
 * dialog.
 */
package com.obtetec.gettaxi.mPoint;

import android.content.DialogInterface;

public final class PointAddDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
