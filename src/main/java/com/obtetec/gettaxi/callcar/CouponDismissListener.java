/*
 * Closes the dialog it was attached to, whichever button was pressed, and does nothing else at
 * all.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class CouponDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
