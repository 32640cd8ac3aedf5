package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/** Closes the "dispatch failed" notice; the rider may call again. */
public final class DispatchFailClickListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback callback;

    public DispatchFailClickListener(DispatchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button of the notice only closes it; which button was pressed is not read.
        dialog.dismiss();
    }
}
