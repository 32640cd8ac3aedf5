package com.obtetec.gettaxi.callcar;

import com.obtetec.gettaxi.asynctask.DispatchTask;

/**
 * Runs one second after a successful dispatch: asks for the state of the new work, so the search
 * dialog follows it from the start.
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
        activity.checkWorkState();
    }
}
