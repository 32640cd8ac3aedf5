/*
 * Handles the confirm button of a pay-failure prompt on the on-car screen. It records in
 * preferences that the alert was shown, closes the dialog, then runs FareFetchTask for the current
 * work id on a new single-thread executor. The callback hides the progress dialog, clears the busy
 * state and opens PAGE_MPAY with car, work and fare details.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obtetec.gettaxi.data.Page;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.FareFetchTask;
import unnamed.PayFailurePrompt;
import unnamed.ResultCallback5;

/**
 * Marks the pay-failure alert as shown, fetches the fare and opens the pay page.
 */
public final class PayFailureConfirmListener implements DialogInterface.OnClickListener {
    public final PayFailurePrompt owner;

    public PayFailureConfirmListener(PayFailurePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OnCar screen = owner.onCar;
        // The flag is saved before the fetch starts, so it stays set even if the fetch never calls
        // back.
        screen.prefs.edit().putBoolean("isShowPayFailureAlert", true).apply();
        dialog.dismiss();
        AsyncTask<String, Void, Integer> fareTask = new FareFetchTask(screen.app, new ResultCallback5() {
            @Override
            public void onResult(Object result) {
                // The task result is the predicted fare, which is used only when no pre-fare is
                // stored.
                Integer predictedFare = (Integer) result;
                DialogHelper.dismissProgressDialog();
                PayFailurePrompt payOwner = PayFailureConfirmListener.this.owner;
                payOwner.onCar.setBusy(false);
                Bundle bundle = new Bundle();
                OnCar carScreen = payOwner.onCar;
                bundle.putString("mvpn", carScreen.dispatchInfo.getCarInfo().getCarNo5());
                bundle.putString("mid", carScreen.dispatchInfo.getCarInfo().getMid());
                bundle.putString("encode", "3");
                bundle.putString("qrid", carScreen.dispatchInfo.getWorkId());
                // A stored pre-fare wins over the fetched fare: its fare, its old fare and the
                // object itself all go into the bundle.
                if (carScreen.callCarRequest.getPreFare() != null) {
                    bundle.putString("amt", String.valueOf(carScreen.callCarRequest.getPreFare().getFare()));
                    bundle.putString("old", String.valueOf(carScreen.callCarRequest.getPreFare().getOldFare()));
                    bundle.putSerializable("prefare", carScreen.callCarRequest.getPreFare());
                } else if (predictedFare.intValue() > 0) {
                    bundle.putString("amt", String.valueOf(predictedFare));
                    bundle.putBoolean("isLockDiscountPay", carScreen.isLockDiscountPay());
                }
                // A tip is added only when a pay state exists and its tip is above 0.
                if (carScreen.dispatchInfo.getPayState() != null && carScreen.dispatchInfo.getPayState().getTip() > 0) {
                    bundle.putString("tip", String.valueOf(carScreen.dispatchInfo.getPayState().getTip()));
                }
                bundle.putBoolean("isMeterCallCar", carScreen.callCarRequest.isMeterCallCar());
                bundle.putSerializable("point", carScreen.callCarRequest.getPoint());
                bundle.putString("dphwid", carScreen.dispatchInfo.getWorkId());
                bundle.putBoolean("showChangeCashMsg", true);
                carScreen.goToPage(Page.PAGE_MPAY, bundle, null);
            }
        });
        // The work id is the task's only argument, and each click makes a new executor.
        fareTask.executeOnExecutor(Executors.newSingleThreadExecutor(), screen.dispatchInfo.getWorkId());
    }
}
