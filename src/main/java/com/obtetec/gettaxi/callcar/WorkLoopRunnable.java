/*
 * Runnable that schedules polling for each work id in a dispatch result, in list order, always
 * passing "0" as the second argument. An empty list schedules nothing.
 */
package com.obtetec.gettaxi.callcar;

import com.obtetec.gettaxi.asynctask.DispatchTask;

public final class WorkLoopRunnable implements Runnable {
    public final DispatchResultCallback owner;
    public final DispatchTask.DispatchResult work;

    public WorkLoopRunnable(DispatchResultCallback owner, DispatchTask.DispatchResult work) {
        this.owner = owner;
        this.work = work;
    }

    @Override
    public void run() {
        for (String i : work.workIds) {
            owner.activity.schedulePolling(i, "0");
        }
    }
}
