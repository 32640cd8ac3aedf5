/*
 * Holds the RunnableTask callback given at construction, a Handler on the main looper, and mutable
 * pending, last-event-time and delay fields.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DelayedActionScheduler {
    public final RunnableTask callback;

    /**
     * Handler on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean pending;

    public long lastEventTime = 0;

    public long delayMillis;

    public DelayedActionScheduler(RunnableTask callback) {
        this.callback = callback;
    }

}
