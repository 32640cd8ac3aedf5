/*
 * Base runnable for work that may throw. run calls the subclass's doWork and, if it throws, passes
 * the exception to the completion source given at construction.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCallTask implements Runnable {
    public final TaskCompletionSource completionSource;

    public ApiCallTask() {
        this.completionSource = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            TaskCompletionSource taskCompletionSource = this.completionSource;
            // With the no-argument constructor the source is null, so exceptions stop here.
            // trySetException leaves an already completed task unchanged.
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(e);
            }
        }
    }

    public ApiCallTask(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }
}
