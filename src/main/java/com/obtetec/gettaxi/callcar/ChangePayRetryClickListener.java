/*
 * Handles the change-payment button of the payment-failure dialog. It sets the
 * isShowPayFailureAlert preference to true, closes the dialog and fetches the fare again, and
 * MpayStartCallback then opens the payment page with the returned amount.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

import unnamed.FareFetchTask;

public final class ChangePayRetryClickListener implements DialogInterface.OnClickListener {

    public final PayStateCallback owner;

    public ChangePayRetryClickListener(PayStateCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OnCar car = owner.owner;
        car.prefs.edit().putBoolean("isShowPayFailureAlert", true).apply();
        dialog.dismiss();
        new FareFetchTask(car.app, new MpayStartCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), car.work.getWorkId());
    }
}
