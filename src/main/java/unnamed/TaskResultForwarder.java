/*
 * Copies a finished Task's outcome into a TaskCompletionSource. A result or exception is forwarded
 * through the try-setters, so a source that is already complete is left as it is. A task with
 * neither result nor exception flips the shared flag, and every branch returns a completed Task
 * holding null.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskResultForwarder implements Continuation {
    public final TaskCompletionSource taskSource;
    public final AtomicBoolean cancelled;
    public final CancellationTokenSource cancellationSource;

    public TaskResultForwarder(TaskCompletionSource taskCompletionSource, AtomicBoolean atomicBoolean, CancellationTokenSource cancellationTokenSource) {
        this.taskSource = taskCompletionSource;
        this.cancelled = atomicBoolean;
        this.cancellationSource = cancellationTokenSource;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            this.taskSource.trySetResult(task.getResult());
            return Tasks.forResult(null);
        } else if (task.getException() != null) {
            this.taskSource.trySetException(task.getException());
            return Tasks.forResult(null);
        } else if (this.cancelled.getAndSet(true)) {
            this.cancellationSource.cancel();
            return Tasks.forResult(null);
        } else {
            return Tasks.forResult(null);
        }
    }
}
