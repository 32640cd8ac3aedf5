/*
 * Dialog button handler that only dismisses the dialog it was pressed in, whichever button was
 * pressed.
 */
package com.obtetec.gettaxi.booking;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
