/*
 * Adds its task to the queue's pending collection and asks the queue to schedule the next task. If
 * the collection refuses the task, an IllegalStateException is thrown and nothing is scheduled.
 */
package unnamed;

public final class QueuedRunnable implements Runnable {
    public final TaskQueue queue;
    public final Runnable task;

    public QueuedRunnable(TaskQueue queue, Runnable r) {
        this.queue = queue;
        this.task = r;
    }

    @Override
    public final void run() {
        Runnable r = this.task;
        TaskQueue queueEnv = this.queue;
        if (queueEnv.pending.offer(r)) {
            queueEnv.scheduleNext();
        } else {
            throw new IllegalStateException("cannot enqueue any more runnables");
        }
    }
}
