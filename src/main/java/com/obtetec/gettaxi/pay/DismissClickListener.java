package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog. It is used for cancel buttons.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
