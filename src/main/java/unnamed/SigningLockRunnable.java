package unnamed;

import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.asynctask.PpidLockTask;

import java.util.concurrent.Executors;

/**
 * Posted on the main thread after a dispatch paid by a lockable signing: locks the signing (its
 * ppid) to the new work, so it cannot be used for another ride meanwhile. A failed lock is only
 * logged.
 */
public final class SigningLockRunnable implements Runnable {
    public final DispatchTask task;
    public final String signingNo;
    public final String workId;

    public SigningLockRunnable(DispatchTask task, String signingNo, String workId) {
        this.task = task;
        this.signingNo = signingNo;
        this.workId = workId;
    }

    @Override
    public void run() {
        PpidLockTask.LockParam param = new PpidLockTask.LockParam(signingNo, 0, workId, "dispatch",
                task.app.regionInfo.phone, "");
        new PpidLockTask(task.app, param, new ResultCallback5<PpidLockTask.LockResult>() {
            @Override
            public void onResult(PpidLockTask.LockResult result) {
                if (result != null && !result.getSuccess()) {
                    CrashlyticsLogger.logMessages("ppidLock", result.getErrorMessage());
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
    }
}
