/*
 * Reaches the call-car activity through its CallCarStopHandler owner's owner, resets that screen
 * with resetCallCar and then closes the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Resets the call-car screen and dismisses the dialog.
 */
public final class CallCarRetryListener implements DialogInterface.OnClickListener {
    public final CallCarClickListener.CallCarStopHandler owner;

    public CallCarRetryListener(CallCarClickListener.CallCarStopHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallCarActivity.resetCallCar(owner.owner.activity);
        dialog.dismiss();
    }
}
