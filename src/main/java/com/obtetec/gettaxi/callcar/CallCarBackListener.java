/*
 * Reaches the call-car activity through its MenuNavigationHandler owner's owner, resets that
 * screen with the static resetCallCar and then closes the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Resets the call-car screen and dismisses the dialog.
 */
public final class CallCarBackListener implements DialogInterface.OnClickListener {
    public final CallCarClickListener.MenuNavigationHandler owner;

    public CallCarBackListener(CallCarClickListener.MenuNavigationHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallCarActivity.resetCallCar(owner.owner.activity);
        dialog.dismiss();
    }
}
