/*
 * Dismisses the dialog showing a failed busy switch's error message and does nothing else.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class SwitchErrorDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
