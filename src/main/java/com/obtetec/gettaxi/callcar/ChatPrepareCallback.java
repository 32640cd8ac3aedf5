/*
 * Hands each asynchronous result, cast to Work, to CarComingService.prepareChat for chat setup.
 */
package com.obtetec.gettaxi.callcar;

import com.obtetec.gettaxi.data.Work;

import unnamed.ResultCallback5;

public final class ChatPrepareCallback implements ResultCallback5 {

    @Override
    public final void onResult(Object result) {
        CarComingService.prepareChat((Work) result);
    }

}
