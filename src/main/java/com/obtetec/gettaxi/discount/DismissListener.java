/*
 * Closes the dialog it is attached to whenever the assigned button is clicked.
 */
package com.obtetec.gettaxi.discount;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
