/*
 * ThreadFactory that wraps each Runnable in WrappedRunnable, has the JVM's default thread factory
 * create the thread, and then renames it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    @NonNull
    public final String threadName;

    @Override
    @NonNull
    public final Thread newThread(@NonNull Runnable r) {
        WrappedRunnable runnable = new WrappedRunnable(r);
        Thread thread = this.defaultFactory.newThread(runnable);
        Thread thread2 = thread;
        // Every thread from one factory gets the same threadName; names carry no counter.
        thread2.setName(this.threadName);
        return thread2;
    }

    public NamedThreadFactory(@NonNull String threadName) {
        super();
        this.threadName = threadName;
        this.defaultFactory = Executors.defaultThreadFactory();
    }
}
