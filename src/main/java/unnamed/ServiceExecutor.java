/*
 * Executor that gives each runnable to the scheduler queue of the host reached through the wrapped
 * service, instead of running it directly.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceExecutor implements Executor {
    public final com.google.android.gms.measurement.internal.b_2 service;

    public ServiceExecutor(com.google.android.gms.measurement.internal.b_2 measurementService) {
        this.service = measurementService;
    }

    @Override
    public final void execute(Runnable runnable) {
        com.google.android.gms.measurement.internal.b_2 measurementService = this.service;
        AppMeasurementHost appMeasurementHost = measurementService.a;
        ExecutorQueue scheduler = appMeasurementHost.scheduler;
        // The scheduler goes through requireInitialized before every enqueue.
        AppMeasurementHost.requireInitialized(scheduler);
        scheduler.enqueue(runnable);
    }
}
