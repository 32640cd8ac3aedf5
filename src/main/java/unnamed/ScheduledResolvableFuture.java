/*
 * A resolvable future that is also a scheduled future. Its constructor asks the factory to
 * schedule work, hands it a sink bound to this future and keeps the returned scheduled future.
 * Delay queries and ordering comparisons are delegated to that scheduled future. When this future
 * finishes, afterDone cancels the scheduled future.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public final class ScheduledResolvableFuture<V> extends AbstractResolvableFuture<V> implements ScheduledFuture<V> {

    public interface FutureFactory<T> {

        ScheduledFuture create(ScheduledTaskSink scheduledTaskSink);
    }

    public final ScheduledFuture<?> scheduledFuture;

    public ScheduledResolvableFuture(FutureFactory<V> fac) {
        // the sink lets the scheduled task complete this future
        scheduledFuture = fac.create(new ScheduledTaskSink(this));
    }

    @Override
    public final void afterDone() {
        Future future = this.scheduledFuture;
        Object currentValue = this.value;
        boolean mayInterrupt;
        // Only a cancellation recorded with wasInterrupted interrupts the task; a normal result or
        // a plain cancel calls cancel(false), which by the Future contract has no effect on a task
        // that has already finished.
        if (currentValue instanceof Cancellation && ((Cancellation) currentValue).wasInterrupted) {
            mayInterrupt = true;
        } else {
            mayInterrupt = false;
        }

        future.cancel(mayInterrupt);
    }

    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        return scheduledFuture.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduledFuture.getDelay(unit);
    }
}
