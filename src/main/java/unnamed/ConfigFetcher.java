/*
 * Runs a config load on a given executor and keeps the resulting Task, so concurrent and later
 * callers share one load. fetchAsync starts or reuses that task under this object's lock.
 * fetchBlocking returns a finished successful result directly, or else waits on the task through
 * awaitTask, which blocks on a latch released by whichever completion listener fires first.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigFetcher {
    public static final HashMap instances = new HashMap<>();
    public static final DirectExecutor directExecutor = new DirectExecutor();
    public final Executor executor;
    public final ConfigLoader loader;
    /**
     * Guarded by this object's monitor, and null until the first fetchAsync call.
     */
    public Task<com.google.firebase.remoteconfig.internal.b_2> fetchTask;

    /**
     * Listens for all three outcomes of a task, and each one releases the single-count latch, so a
     * waiter wakes on success, failure or cancellation alike.
     */
    public static final class CompletionLatch<TResult> implements OnSuccessListener<TResult>,
            OnFailureListener,
            OnCanceledListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(@NonNull Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }

    public ConfigFetcher(Executor executor, ConfigLoader loader) {
        this.executor = executor;
        this.loader = loader;
        this.fetchTask = null;
    }

    /**
     * Blocks the calling thread for at most 5 seconds. A successful task returns its result, a
     * failed or cancelled one throws ExecutionException wrapping getException, and one still
     * unfinished throws TimeoutException.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        CompletionLatch completionLatch = new CompletionLatch<>();
        Executor directExecutor = ConfigFetcher.directExecutor;
        task.addOnSuccessListener(directExecutor, completionLatch);
        task.addOnFailureListener(directExecutor, completionLatch);
        task.addOnCanceledListener(directExecutor, completionLatch);
        if (completionLatch.latch.await(5, timeUnit)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    // Starts a new load when there is none yet or the last one failed.
    public final synchronized Task<com.google.firebase.remoteconfig.internal.b_2> fetchAsync() {
        // A cancelled task counts as not successful, so it is replaced too, while a task still
        // running is returned as is and shared by all callers.
        if (this.fetchTask == null || (this.fetchTask.isComplete() && !this.fetchTask.isSuccessful())) {
            this.fetchTask = Tasks.call(this.executor, new ConfigFetchCallable(this.loader));
        }
        return this.fetchTask;
    }

    public final com.google.firebase.remoteconfig.internal.b_2 fetchBlocking() {
        synchronized (this) {
            // Only a completed successful task is served without waiting; every other case goes
            // through fetchAsync after this lock is released.
            if (this.fetchTask == null || !this.fetchTask.isSuccessful()) {
            } else {
                return this.fetchTask.getResult();
            }
        }
        try {
            Task fetchAsync = fetchAsync();
            return (com.google.firebase.remoteconfig.internal.b_2) awaitTask(fetchAsync);
        } catch (InterruptedException e) {
            return null;
        } catch (ExecutionException e2) {
            return null;
        } catch (TimeoutException e3) {
            return null;
        }
    }
}
