/*
 * Runs the block on whatever thread executes it and sends the result to two places: first the
 * publisher, then the future's completer. On success it publishes a shared success value. Any
 * throwable instead becomes a failure holding that throwable, and the future fails with it.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Runs a block, optionally inside a trace section, and reports its outcome to a state holder and a future.
 */
public final class TraceCompletionRunnable implements Runnable {
    public final AppServices tracer;
    public final String name;
    public final Function0 block;
    public final StatePublisher deferred;
    public final CallbackToFutureAdapter.Completer completer;

    public TraceCompletionRunnable(
            AppServices tracer,
            String name,
            Function0 block,
            StatePublisher deferred,
            CallbackToFutureAdapter.Completer completer
    ) {
        this.tracer = tracer;
        this.name = name;
        this.block = block;
        this.deferred = deferred;
        this.completer = completer;
    }

    @Override
    public void run() {
        String name = this.name;
        Function0 block = this.block;
        StatePublisher deferred = this.deferred;
        CallbackToFutureAdapter.Completer completer = this.completer;
        AppServices tracer = this.tracer;
        // Read once so the end call below matches the begin call even if tracing is switched
        // during the block.
        boolean isApiTrace = TraceSupport.isEnabled();
        try {
            if (isApiTrace) {
                tracer.beginSection(name);
            }
            try {
                block.invoke();
                Object result = Outcomes.success;
                deferred.publish(result);
                completer.set(result);
            } catch (Throwable e) {
                deferred.publish(new Outcomes.Result2.Failure(e));
                completer.setException(e);
            }
        } finally {
            // Runs after either outcome and closes the section opened above.
            if (isApiTrace) {
                tracer.endSection();
            }
        }
    }
}
