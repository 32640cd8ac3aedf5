/*
 * Button handler for the email confirmation dialog in EmailSettingClickListener; it only dismisses
 * the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class EmailDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
