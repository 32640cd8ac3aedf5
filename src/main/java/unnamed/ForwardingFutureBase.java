package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A Future whose methods each cast this to com.google.common.util.concurrent.c.a and forward to
 * that object's field a. Only instances of that type can use these methods; any other subclass
 * gets a ClassCastException on the first call. Results and exceptions from the forwarded future
 * come back unchanged.
 */
public abstract class ForwardingFutureBase<V> extends DelegatingObject implements Future<V> {
    @Override
    public boolean cancel(boolean z) {
        return ((com.google.common.util.concurrent.c.a) this).a.cancel(z);
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return (V) ((com.google.common.util.concurrent.c.a) this).a.get();
    }

    @Override
    public final boolean isCancelled() {
        return ((com.google.common.util.concurrent.c.a) this).a.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((com.google.common.util.concurrent.c.a) this).a.isDone();
    }

    @Override
    public final V get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) ((com.google.common.util.concurrent.c.a) this).a.get(j, timeUnit);
    }
}
