/*
 * Receives the stop times fetched by CouponFetchTask and copies the no-show, cancel and
 * late-cancel values into the shared static dispatchInfo; a null result leaves it unchanged.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.AppSession;
import unnamed.CouponFetchTask;
import unnamed.ResultCallback5;

public final class StopTimeCallback implements ResultCallback5 {
    @Override
    public final void onResult(Object result) {
        CouponFetchTask.StopTimes times = (CouponFetchTask.StopTimes) result;
        if (times != null) {
            AppSession.dispatchInfo.setNoshowStopTime(times.noshowStopTime);
            AppSession.dispatchInfo.setCancelStopTime(times.cancelStopTime);
            AppSession.dispatchInfo.setLatecancelStopTime(times.lateCancelStopTime);
        }
    }
}
