/*
 * Opens the change-payment-method flow from the on-car screen. While a negotiation is active it
 * only shows a dialog refusing the change. Otherwise it fetches the fare for the current work
 * through FareFetchTask, hands it to ChangePayMethodHandler, and logs an item event.
 */
package com.obtetec.gettaxi.callcar;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.ChangePayMethodHandler;
import unnamed.DialogHelper;
import unnamed.FareFetchTask;
import unnamed.TaxiHelper;

public final class ChangePayMethodClickListener implements View.OnClickListener {

    public final OnCar onCar;

    public ChangePayMethodClickListener(OnCar onCar) {
        this.onCar = onCar;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = OnCar.DEFAULT_VALUE;
        OnCar car = onCar;
        if (car.getNegotiation() != null) {
            DialogHelper.showDialogForResult(car, car.app.getString(R.string.note), car.app.getString(R.string.nego_change_pay_forbidden),
                    car.app.getString(R.string.understand), new ChangePayMethodDismissClickListener());
        } else {
            // The fragment-tag check stops repeated taps from fetching again while the
            // change-payment fragment is already present; the event is logged either way.
            if (car.getSupportFragmentManager().findFragmentByTag("changePayMethodFragment") == null) {
                new FareFetchTask(car.app, new ChangePayMethodHandler(car)).executeOnExecutor(Executors.newSingleThreadExecutor(), car.work.getWorkId());
            }
            TaxiHelper.logItemEvent(car.app, "change_paymethod", "06", "change_paymethod");
        }
    }
}
