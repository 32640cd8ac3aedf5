/*
 * Once a task completes, removes its completion source from the client's pendingTasks, so
 * completed sources stop being tracked.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemoveListener implements OnCompleteListener {
    public final ServiceClient client;
    public final TaskCompletionSource taskSource;

    public TaskRemoveListener(ServiceClient serviceClient, TaskCompletionSource taskCompletionSource) {
        this.client = serviceClient;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task task) {
        ServiceClient serviceClient = this.client;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // Removal holds the client's lock, so it cannot interleave with other code synchronized on
        // that lock.
        synchronized (serviceClient.lock) {
            serviceClient.pendingTasks.remove(taskCompletionSource);
        }
    }
}
