/*
 * Runnable that fetches the status of one work id with WorkStatusTask, using its own single-thread
 * executor. Its callback does nothing once the owning activity is destroyed or finishing. A
 * "CONFIRM" status requests the work detail. Any other status, or a null result, drops the work:
 * it resets the call-failed state if this was the current work, removes the work, dismisses the
 * call-car and waiting dialogs, and refreshes the work views.
 */
package com.obtetec.gettaxi.callcar;

import java.util.concurrent.Executors;

import unnamed.ResultCallback5;
import unnamed.WorkStatusTask;

public final class WorkStatusRunnable implements Runnable {
    public final DispatchResultCallback owner;
    public final String workId;

    public WorkStatusRunnable(DispatchResultCallback owner, String workId) {
        this.owner = owner;
        this.workId = workId;
    }

    @Override
    public void run() {
        new WorkStatusTask(owner.outer.app, owner.outer,
                new WorkStatusCallback(this))
                .executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{workId});
    }

    private class WorkStatusCallback implements ResultCallback5 {
        private WorkStatusRunnable owner;

        public WorkStatusCallback(WorkStatusRunnable owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(Object result) {
            WorkStatusTask.Status item = (WorkStatusTask.Status) result;

            if (!owner.owner.outer.isActivityDestroyed() &&
                    !owner.owner.outer.isFinishing()) {
                // The constant is compared first, so a null status code counts as not confirmed
                // instead of throwing.
                if (item != null && "CONFIRM".equals(item.code)) {
                    owner.owner.outer.requestWorkDetail(owner.workId, "0");
                } else {
                    // The failure reset applies only when this id matches the app's current work;
                    // other works are removed without it.
                    if (owner.owner.outer.app.currentWork != null &&
                            owner.workId.equals(owner.owner.outer.app.currentWork.getWorkId())) {
                        owner.owner.outer.showCallFailedAndReset();
                    }
                    owner.owner.outer.removeWork(owner.workId);
                    if (owner.owner.outer.callCarDialog != null)
                        owner.owner.outer.callCarDialog.dismiss();
                    owner.owner.outer.refreshWorkViews();
                    // The waiting dialog is dismissed only while it is showing, whereas the
                    // call-car dialog is dismissed whenever it exists.
                    if (owner.owner.outer.waitingDialog != null
                            && owner.owner.outer.waitingDialog.isShowing()) {
                        owner.owner.outer.waitingDialog.dismiss();
                    }
                }
            }
        }
    }
}
