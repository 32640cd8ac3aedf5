/*
 * When run, passes the stored JobParameters to the holder's service, which must implement
 * JobCallback or the cast throws ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;

public final class JobFinishRunnable implements Runnable {
    public final ServiceHolder holder;
    public final JobParameters jobParams;

    public JobFinishRunnable(ServiceHolder holder, JobParameters jobParams) {
        this.holder = holder;
        this.jobParams = jobParams;
    }

    @Override
    public final void run() {
        ((JobCallback) holder.service).onJobParameters(jobParams);
    }
}
