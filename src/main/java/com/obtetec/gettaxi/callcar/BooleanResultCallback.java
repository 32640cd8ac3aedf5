/*
 * Receives an asynchronous result, casts it to Boolean and does nothing more.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.ResultCallback5;

public final class BooleanResultCallback implements ResultCallback5 {

    @Override
    public final void onResult(Object result) {
        Boolean updated = (Boolean) result;
    }
}
