/*
 * A dialog button listener that only dismisses its dialog, whichever button index was pressed.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
