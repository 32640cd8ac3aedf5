/*
 * Receives the prepaid signing balance lookup result and closes the shared progress dialog; it
 * shows no balance itself.
 */
package com.obtetec.gettaxi.pay;

import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class PrePayBalanceListener implements ResultCallback5 {
    @Override
    public void onResult(Object result) {
        PrePayBalanceP2 prePayBalance = (PrePayBalanceP2) result;
        DialogHelper.dismissProgressDialog();
    }
}
