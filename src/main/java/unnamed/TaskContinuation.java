/*
 * Continuation that ignores the finished task and returns the Task made by its TaskSupplier, so
 * the chain continues with that task.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskContinuation implements Continuation {

    public final TaskSupplier callable;

    public TaskContinuation(TaskSupplier callable) {
        this.callable = callable;
    }

    public final Object then(Task task) {
        return (Task) this.callable.call();
    }
}
