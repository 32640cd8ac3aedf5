/*
 * Runs a wrapped task, and if it throws an Exception, reports it through the sink owner's
 * reportException and then rethrows it so the caller still sees the failure.
 */
package unnamed;

public final class ExceptionReportingRunnable implements Runnable {
    public final ScheduledTaskSink handler;
    public final Runnable task;

    public ExceptionReportingRunnable(Runnable runnable, ScheduledTaskSink scheduledTaskSink) {
        this.task = runnable;
        this.handler = scheduledTaskSink;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            this.handler.owner.reportException(e);
            throw e;
        }
    }
}
