/*
 * Dismisses the dialog whose button was clicked, ignoring the button index; the cancel-receipt
 * note dialog uses it.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class TravelDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
