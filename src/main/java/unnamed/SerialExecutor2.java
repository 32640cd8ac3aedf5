/*
 * Runs submitted runnables one after another on the given ExecutorService by chaining each onto
 * the previous task under lock. execute skips that chain and hands the command straight to the
 * service.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor2 implements Executor {

    public final Object lock = new Object();
    public final ExecutorService executorService;
    public Task<?> lastTask = Tasks.forResult(null);

    public SerialExecutor2(ExecutorService executorService) {
      this.executorService = executorService;
    }

    public final Task<Void> submit(final Runnable runnable) {
      synchronized (lock) {
        // continueWithTask runs after the prior task completes even if that task failed, so one
        // throwing runnable does not stop later ones.
        lastTask = lastTask.continueWithTask(executorService, t -> {
          runnable.run();
          return Tasks.forResult(null);
        });
        return (Task<Void>) lastTask;
      }
    }

    @Override
    public final void execute(Runnable command) {
      executorService.execute(command);
    }
  }
