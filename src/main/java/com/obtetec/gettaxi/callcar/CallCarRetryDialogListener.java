/*
 * Retry button handler that asks the owning callback's activity to call a car again and then
 * dismisses the dialog it was pressed in.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class CallCarRetryDialogListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback owner;

    public CallCarRetryDialogListener(DispatchResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.callCar();
        dialog.dismiss();
    }
}
