package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.asynctask.DoBooking;
import com.obtetec.gettaxi.asynctask.PpidLockTask;

import java.util.concurrent.Executors;

/**
 * Posted on the main thread after a dispatch or a booking paid by a lockable signing: locks the
 * signing (its ppid) to the new work or booking, so it cannot be used for another ride meanwhile.
 * A failed lock is only logged.
 */
public final class SigningLockRunnable implements Runnable {
    public final DispatchTask task;
    public final String signingNo;
    public final String workId;
    public final TaxiApp app;
    public final int bookId;
    public final String bookType;

    public SigningLockRunnable(DispatchTask task, String signingNo, String workId) {
        this.task = task;
        this.signingNo = signingNo;
        this.workId = workId;
        this.app = task.app;
        this.bookId = 0;
        // A dispatch lock has no booking: bookId is 0 and bookType is "dispatch". The work id
        // identifies it.
        this.bookType = "dispatch";
    }

    public SigningLockRunnable(DoBooking task, String signingNo, int bookId, String bookType) {
        this.task = null;
        this.signingNo = signingNo;
        // A booking lock has no work id and is identified by bookId and bookType.
        this.workId = "";
        this.app = task.taxiApp;
        this.bookId = bookId;
        this.bookType = bookType;
    }

    @Override
    public void run() {
        PpidLockTask.LockParam param = new PpidLockTask.LockParam(signingNo, bookId, workId, bookType,
                app.regionInfo.phone, "");
        new PpidLockTask(app, param, new ResultCallback5<PpidLockTask.LockResult>() {
            @Override
            public void onResult(PpidLockTask.LockResult result) {
                // A null result (no answer) logs nothing. Only an answer that says the lock failed
                // is logged, with its message.
                if (result != null && !result.getSuccess()) {
                    CrashlyticsLogger.logMessages("ppidLock", result.getErrorMessage());
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
    }
}
