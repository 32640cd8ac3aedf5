/*
 * Fetches one config setting on another thread and hands it back through a shared AtomicReference,
 * whose monitor also serves as the signal. run reads the host's config for the metadata id and
 * requestFlag, stores the value, then wakes a thread waiting on that same reference.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingFetchTask implements Runnable {
    public final AtomicReference result;
    public final com.google.android.gms.measurement.internal.b_2 service;

    public BlockingFetchTask(com.google.android.gms.measurement.internal.b_2 measurementService, AtomicReference atomicReference) {
        this.result = atomicReference;
        Objects.requireNonNull(measurementService);
        this.service = measurementService;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                AppMeasurementHost host = this.service.a;
                atomicReference.set(host.config.getSetting(host.getMetadata().getId(), ConfigFlags.requestFlag));
            } catch (Throwable th) {
                // Wakes the waiter even when the read fails, so it does not block on a value that
                // never comes.
                this.result.notify();
                throw th;
            }
            this.result.notify();
        }
    }
}
