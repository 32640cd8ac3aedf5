/*
 * Receives a PayConfirmTask result and casts it to PayConfirmResult, with no further action.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.PayConfirmTask;
import unnamed.ResultCallback5;

public final class ResultCallback implements ResultCallback5 {

    @Override
    public final void onResult(Object result) {
        PayConfirmTask.PayConfirmResult wrapper = (PayConfirmTask.PayConfirmResult) result;
    }
}
