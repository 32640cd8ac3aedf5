/*
 * Bridges a completed Task to a TaskResultCallback. onComplete stores the task and calls
 * deliverResult. When both task and callback are set, deliverResult removes this request id from
 * the shared pendingTasks array, cancels this object's queued run on the main-thread handler and
 * passes the task to the callback. run, when it fires, only removes the id from pendingTasks.
 */
package unnamed;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.wallet.zzd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public final class TaskResultDispatcher implements OnCompleteListener, Runnable {
    /**
     * Static registry keyed by requestId and shared by all dispatchers; created with an initial
     * capacity of 2.
     */
    public static final SparseArray pendingTasks;

    public Task task;
    public TaskResultCallback callback;
    public int requestId;

    public static final AtomicInteger requestCounter;
    public static final zzd mainHandler;

    @Override
    public final void run() {
        TaskResultDispatcher.pendingTasks.delete(this.requestId);
    }

    public final void deliverResult() {
        // With no callback yet, the task stays stored, so a later call to deliverResult can still
        // deliver it.
        if (this.task != null && this.callback != null) {
            TaskResultDispatcher.pendingTasks.delete(this.requestId);
            // Removing this Runnable keeps a queued run from firing after delivery.
            TaskResultDispatcher.mainHandler.removeCallbacks((Runnable) this);
            if (this.callback != null) {
                int requestCode = TaskResultCallback.requestCode;
                this.callback.deliver(this.task);
            }
        }
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        this.task = task;
        this.deliverResult();
    }

    static {
        requestCounter = new AtomicInteger();
        mainHandler = new zzd(Looper.getMainLooper());
        pendingTasks = new SparseArray(2);
    }
}
