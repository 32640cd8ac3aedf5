/*
 * Holds the arguments for one fixed-delay schedule. When create is called with a sink, it submits
 * the task, wrapped in a FixedDelayRunnable, to the holder's executor service.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskSpec implements ScheduledExecutorHelper.ScheduledTaskFactory {
    public final Runnable task;
    public final ScheduledExecutorHolder executor;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledTaskSpec(ScheduledExecutorHolder executor, Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture create(ScheduledExecutorHelper.ScheduledTaskSink sink) {
        ScheduledExecutorHolder holder = executor;
        // With fixed delay, the period counts from the end of one run to the start of the next;
        // initialDelay and period are both in unit.
        return holder.executorService.scheduleWithFixedDelay(new FixedDelayRunnable(holder, task, sink),
                initialDelay, period, unit);
    }
}
