/*
 * Removes a completion source from a TaskRegistry's task collection once the watched task
 * completes, whatever its outcome. The removal holds the registry's lock object, so it is
 * serialized with any other code that synchronizes on that object.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemovalListener implements OnCompleteListener {

    public final TaskRegistry taskRegistry;
    public final TaskCompletionSource completionSource;

    public TaskRemovalListener(TaskRegistry taskRegistry, TaskCompletionSource completionSource) {
        this.taskRegistry = taskRegistry;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        TaskRegistry registry = taskRegistry;
        TaskCompletionSource source = completionSource;
        Object lock = registry.lock;
        synchronized (lock) {
            registry.tasks.remove(source);
        }
    }
}
