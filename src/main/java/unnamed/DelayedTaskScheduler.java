/*
 * Factory that a ScheduledResolvableFuture uses to schedule work: create wraps the task, this
 * scheduler holder and the future's sink in a ScheduledTaskWrapper and hands it to the holder's
 * executor to run once after delay in unit.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler implements ScheduledResolvableFuture.FutureFactory {
   public final ScheduledExecutorHolder scheduler;
   public final Runnable task;
   public final long delay;
   public final TimeUnit unit;

   public DelayedTaskScheduler(ScheduledExecutorHolder scheduler, Runnable task, long delay, TimeUnit unit) {
      this.scheduler = scheduler;
      this.task = task;
      this.delay = delay;
      this.unit = unit;
   }

   @Override
   public final ScheduledFuture create(ScheduledResolvableFuture.ScheduledTaskSink sink) {
      ScheduledExecutorHolder holder = this.scheduler;
      return holder.executor.schedule(new ScheduledTaskWrapper(holder, this.task, sink), this.delay, this.unit);
   }
}
