/*
 * Base class for background work whose exceptions go to an optional TaskCompletionSource instead
 * of being thrown. Subclasses put the work in doWork; run catches any Exception and passes it to
 * handleError, while Errors still propagate.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource completionSource;

    public abstract void doWork();

    public TaskRunnable(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    public TaskRunnable() {
        // With no source, exceptions are dropped unless a subclass overrides handleError.
        this.completionSource = null;
    }

    public final TaskCompletionSource getTaskSource() {
        return this.completionSource;
    }

    // Passes the failure on to the task source, if there is one.
    public void handleError(Exception e) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (taskCompletionSource != null) {
            taskCompletionSource.trySetException(e);
        }
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            handleError(e);
        }
    }
}
