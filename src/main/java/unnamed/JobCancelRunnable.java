/*
 * Runnable that cancels the stored coroutine job without a cause.
 */
package unnamed;

public final class JobCancelRunnable implements Runnable {
    public final kotlinx.coroutines.Job job;

    public JobCancelRunnable(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    @Override
    public final void run() {
        kotlinx.coroutines.Job job = this.job;
        // A null job makes run do nothing.
        if (job != null) {
            job.cancel(null);
        }
    }
}
