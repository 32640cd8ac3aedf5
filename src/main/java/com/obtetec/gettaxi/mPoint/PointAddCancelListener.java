/*
 * Closes the dialog it is attached to; PointAddConfirmListener passes it next to the cancel label
 * of its warning dialog.
 */
package com.obtetec.gettaxi.mPoint;

import android.content.DialogInterface;

public final class PointAddCancelListener implements DialogInterface.OnClickListener {
    public PointAddCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
