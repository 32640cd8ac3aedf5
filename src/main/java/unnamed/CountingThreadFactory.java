/*
 * Thread factory that wraps each runnable in a RunnableTask, builds the thread with the JDK
 * default factory, and appends the shared counter's next value to its name. For example, counter 3
 * gives a name ending in "executor3" and moves the counter to 4.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class CountingThreadFactory implements ThreadFactory {
    public final AtomicLong threadCounter;

    public CountingThreadFactory(AtomicLong atomicLong) {
        this.threadCounter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(new RunnableTask(runnable));
        thread.setName("awaitEvenIfOnMainThread task continuation executor" + this.threadCounter.getAndIncrement());
        return thread;
    }
}
