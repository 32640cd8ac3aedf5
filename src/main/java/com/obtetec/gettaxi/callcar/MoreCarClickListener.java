package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * "Call one more car" in the duplicate-call prompt: the call is sent again with the rider's
 * confirmation that a second car is wanted (sent as redo_tel_cfm).
 */
public final class MoreCarClickListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback callback;

    public MoreCarClickListener(DispatchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CallCarActivity activity = callback.activity;
        // The app is marked busy before the call goes out again.
        activity.app.isBusy = true;
        activity.callCar();
    }
}
