/*
 * Continuation that decides whether a newly fetched remote config is stored and activated. It
 * resolves to FALSE when the new config task failed or has no result. It also resolves to FALSE
 * when the new config's c field equals the current config's. Otherwise it chains a store step on
 * the fetcher's executor, a follow-up continuation, and an activation step on the client's
 * executor.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.Executor;

public final class ConfigFetchContinuation implements Continuation {
    public final RemoteConfigClient client;
    public final Task newConfigTask;
    public final Task currentConfigTask;

    public ConfigFetchContinuation(RemoteConfigClient client, Task newConfigTask, Task currentConfigTask) {
        this.client = client;
        this.newConfigTask = newConfigTask;
        this.currentConfigTask = currentConfigTask;
    }

    @Override
    public final Object then(Task task) {
        RemoteConfigClient client = this.client;
        // Throws NullPointerException at once if client is null.
        client.getClass();
        Task task2 = this.newConfigTask;
        // The task argument is not read; both tasks come from fields, and a failed or empty new
        // config ends here.
        if (!task2.isSuccessful() || task2.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        b_2 newConfig = (b_2) task2.getResult();
        boolean isSuccessful = this.currentConfigTask.isSuccessful();
        // A failed current task, a null current result, or a differing c value each counts as a
        // change worth storing.
        if (!isSuccessful || ((b_2) this.currentConfigTask.getResult()) == null || !newConfig.c.equals(((b_2) this.currentConfigTask.getResult()).c)) {
            ConfigFetcher configFetcher = client.configFetcher;
            Executor executor = configFetcher.executor;
            // onSuccessTask runs only if the store step succeeds, while continueWith runs the
            // activation step with whatever outcome precedes it.
            return Tasks.call(executor, new ConfigStoreCallable(configFetcher, newConfig))
                    .onSuccessTask(executor, new ConfigStoredContinuation(configFetcher, newConfig))
                    .continueWith(client.executor, new ConfigActivationContinuation(client));
        }
        return Tasks.forResult(Boolean.FALSE);
    }
}
