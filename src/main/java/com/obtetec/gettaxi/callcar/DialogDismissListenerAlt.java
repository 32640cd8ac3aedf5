/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class DialogDismissListenerAlt implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
