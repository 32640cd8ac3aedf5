/*
 * Positive button of the payment-success dialog: it sets the on-car activity's
 * isShowPaySuccessAlert preference to true and dismisses the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class PaySuccessAlertClickListener implements DialogInterface.OnClickListener {

    public final PayStateCallback owner;

    public PaySuccessAlertClickListener(PayStateCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OnCar car = owner.owner;
        car.prefs.edit().putBoolean("isShowPaySuccessAlert", true).apply();
        dialog.dismiss();
    }
}
