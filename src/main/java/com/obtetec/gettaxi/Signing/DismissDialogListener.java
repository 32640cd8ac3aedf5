/*
 * Click handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.obtetec.gettaxi.Signing;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
