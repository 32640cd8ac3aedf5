/*
 * Runnable that logs that the last upload request was processed. It then passes the stored job
 * parameters to the owner's service, which must implement JobCallback or the cast throws.
 */
package unnamed;

import android.app.job.JobParameters;

public final class JobUploadCompletionRunnable implements Runnable {
    public final AnalyticsService analytics;
    public final ServiceHolder owner;
    public final JobParameters params;

    public JobUploadCompletionRunnable(ServiceHolder owner, AnalyticsService analytics, JobParameters params) {
        this.owner = owner;
        this.analytics = analytics;
        this.params = params;
    }

    @Override
    public final void run() {
        this.analytics.logger.log("AppMeasurementJobService processed last upload request.");
        ((JobCallback) this.owner.service).onJobParameters(this.params);
    }
}
