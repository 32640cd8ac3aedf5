/*
 * Dismisses the dialog it is attached to, whichever button was pressed, and does nothing else.
 */
package com.obtetec.gettaxi.favorite;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
