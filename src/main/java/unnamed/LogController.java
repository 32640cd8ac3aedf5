/*
 * Keeps a session's key-value log data in two buffers, a standard one and a larger verbose one,
 * plus a marked holder for the user id. Each accepted write marks its buffer as changed and hands
 * a flush task to the executor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class LogController {
    public final com.google.firebase.crashlytics.internal.concurrency.a executor;
    public final PrefsWriter fileStore;
    public final LogBuffer normalBuffer = new LogBuffer(false);
    public final LogBuffer largeBuffer = new LogBuffer(true);
    public final LogLock logLock = new LogLock();
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public String sessionId;

    public final class LogBuffer {
        public final AtomicMarkableReference<KeyValueBuffer> buffer;
        public final AtomicReference<Runnable> pendingFlush = new AtomicReference<>(null);
        public final boolean verbose;

        public LogBuffer(boolean verbose) {
            this.verbose = verbose;
            // The buffer is built with 8192 when verbose and 1024 otherwise. Its mark starts false
            // and is set on each accepted change.
            this.buffer = new AtomicMarkableReference<>(new KeyValueBuffer(verbose ? 8192 : 1024), false);
        }

        public final boolean append(String key, String value) {
            LogController logController = LogController.this;
            synchronized (this) {
                // A false result from put ends the call with false and schedules nothing.
                if (!this.buffer.getReference().put(key, value)) {
                    return false;
                }
                // Setting the same reference again with mark true records that the buffer holds a
                // change.
                this.buffer.set(this.buffer.getReference(), true);
            }
            // Only one flush is queued at a time; a pending one picks up this change too
            FlushTask flushTask = new FlushTask(this, 1);
            AtomicReference<Runnable> atomicReference = this.pendingFlush;
            // The loop retries only if the slot was emptied between the failed compareAndSet and
            // the get. A non-null slot means a task is already queued, so the call returns true.
            while (!atomicReference.compareAndSet(null, flushTask)) {
                if (atomicReference.get() != null) {
                    return true;
                }
            }
            com.google.firebase.crashlytics.internal.concurrency.a workers = logController.executor;
            workers.b.a(flushTask);
            return true;
        }
    }

    public LogController(String sessionId, FileStore store, com.google.firebase.crashlytics.internal.concurrency.a executor) {
        this.sessionId = sessionId;
        this.fileStore = new PrefsWriter(store);
        this.executor = executor;
    }
}
