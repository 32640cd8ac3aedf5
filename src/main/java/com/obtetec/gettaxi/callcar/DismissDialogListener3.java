/*
 * Dialog button handler that only dismisses the dialog it belongs to and has no other effect.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
