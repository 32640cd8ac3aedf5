/*
 * Dialog button handler that starts EcidCancelTask with the app and dismisses the dialog at once,
 * without waiting for the task to finish.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

import unnamed.EcidCancelTask;
import unnamed.PaymentTaskCallback;
import unnamed.ResultCallback5;

public final class PayResetClickListener implements DialogInterface.OnClickListener {
    public final PaymentTaskCallback owner;

    public PayResetClickListener(PaymentTaskCallback paymentTaskCallback) {
        this.owner = paymentTaskCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new EcidCancelTask(this.owner.activity.app, new ResultCallback5() {
            @Override
            public void onResult(Object obj) {
                // The task result is read as a Boolean, and only true clears the ecid kept in
                // couponState, so a failed cancel leaves it in place.
                if (((Boolean) obj).booleanValue()) {
                    PayResetClickListener.this.owner.activity.app.couponState.ecid = null;
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        dialogInterface.dismiss();
    }
}
