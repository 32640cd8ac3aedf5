package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

/**
 * Generic dialog button handler that only dismisses the dialog. It is used for cancel buttons.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
