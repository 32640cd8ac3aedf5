/*
 * TaskRunnable6 subclass whose execute step runs the wrapped Runnable on the calling thread.
 */
package unnamed;

public final class RunnableTask extends TaskRunnable6 {
    public final Runnable task;

    public RunnableTask(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void execute() {
        this.task.run();
    }
}
