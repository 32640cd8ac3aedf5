/*
 * Receives the fare amount fetched after a failed payment and opens the payment page for the
 * current work, first closing the progress dialog and clearing the loading state. The on-car
 * activity is reached through the owner chain of ChangePayRetryClickListener and PayStateCallback.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Bundle;

import com.obtetec.gettaxi.data.Page;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class MpayStartCallback implements ResultCallback5 {

    public final ChangePayRetryClickListener owner;

    public MpayStartCallback(ChangePayRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        Integer amt = (Integer) result;
        DialogHelper.dismissProgressDialog();
        OnCar car = owner.owner.owner;
        car.setLoading(false);
        Bundle data = new Bundle();
        data.putString("mvpn", car.work.getCarInfo().getCarNo5());
        data.putString("encode", "3");
        data.putString("qrid", car.work.getWorkId());
        // Only a positive amount is passed on; with 0 the "amt" key is absent from the bundle.
        if (amt > 0) {
            data.putString("amt", amt.toString());
        }
        data.putString("dphwid", car.work.getWorkId());
        data.putBoolean("isLockDiscountPay", car.isLockDiscountPay());
        data.putBoolean("showChangeCashMsg", true);
        data.putBoolean("isMeterCallCar", car.dispatchState.isMeterCallCar());
        car.goToPage(Page.PAGE_MPAY, data, null);
    }
}
