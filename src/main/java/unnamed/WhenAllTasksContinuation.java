/*
 * Once a prior step has finished, loads the primary and secondary caches of a ConfigStore together
 * and hands both tasks to ConfigFetchContinuation on the store's executor.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class WhenAllTasksContinuation implements SuccessContinuation {
    public final ConfigStore sources;

    public WhenAllTasksContinuation(ConfigStore sources) {
        this.sources = sources;
    }

    @Override
    public final Task then(Object o) {
        // The previous result is void and carries nothing.
        Void unused = (Void) o;
        Task[] tasks = new Task[2];
        ConfigStore sources = this.sources;
        Task firstTask = tasks[0] = sources.primaryCache.get();
        Task secondTask = tasks[1] = sources.secondaryCache.get();
        // whenAllComplete finishes when both tasks end, whether they succeed or fail, so the next
        // continuation must check each task itself.
        return Tasks.whenAllComplete(tasks).continueWithTask(sources.executor, new ConfigFetchContinuation(sources, firstTask, secondTask));
    }
}
