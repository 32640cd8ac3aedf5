/*
 * Dialog button handler that finishes the owning PxPayCallback's activity first and then dismisses
 * the dialog.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class PxPayExitListener implements DialogInterface.OnClickListener {
    public final PxPayCallback owner;

    public PxPayExitListener(PxPayCallback pxPayCallback) {
        this.owner = pxPayCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
        dialogInterface.dismiss();
    }
}
