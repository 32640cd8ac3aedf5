package com.obtetec.gettaxi.callcar;

import com.obtetec.gettaxi.asynctask.DispatchTask;

/**
 * Runs one second after a successful dispatch: starts status polling for each work id of the
 * result, so the search dialog follows the works until a car is found.
 */
public final class DispatchFollowUpRunnable implements Runnable {
    public final DispatchResultCallback callback;
    public final DispatchTask.DispatchResult result;

    public DispatchFollowUpRunnable(DispatchResultCallback callback, DispatchTask.DispatchResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        CallCarActivity activity = callback.activity;
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        for (String workId : result.workIds) {
            activity.schedulePolling(workId, "0");
        }
    }
}
