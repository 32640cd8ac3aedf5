/*
 * Positive button of the payment-failure dialog: it sets the on-car activity's
 * isShowPayFailureAlert preference to true and dismisses the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class PayFailureAlertClickListener implements DialogInterface.OnClickListener {

    public final PayStateCallback owner;

    public PayFailureAlertClickListener(PayStateCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OnCar car = owner.owner;
        car.prefs.edit().putBoolean("isShowPayFailureAlert", true).apply();
        dialog.dismiss();
    }
}
