/*
 * Dialog button listener whose one action is to dismiss the dialog that was clicked.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class CarpoolDismissListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
