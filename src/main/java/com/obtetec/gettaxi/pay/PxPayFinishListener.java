/*
 * Dialog button handler with the same steps as the exit handler: it finishes the PxPayCallback's
 * activity, then dismisses the dialog.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class PxPayFinishListener implements DialogInterface.OnClickListener {
    public final PxPayCallback owner;

    public PxPayFinishListener(PxPayCallback pxPayCallback) {
        this.owner = pxPayCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
        dialogInterface.dismiss();
    }
}
