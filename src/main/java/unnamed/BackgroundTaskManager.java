package unnamed;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Closes a scanner screen that has been left idle: each onActivity call restarts a five-minute
 * countdown that finishes the activity. The screen cancels future and shuts executor down when it
 * is destroyed.
 */
public final class BackgroundTaskManager {
    /**
     * 300 seconds.
     */
    public static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

    public final Activity activity;
    public final ScheduledExecutorService executor;
    public Future future;

    public BackgroundTaskManager(Activity activity) {
        this.activity = activity;
        this.executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // A daemon thread, so a pending countdown never keeps the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
        // The countdown starts as soon as the manager is made, before any user action.
        onActivity();
    }

    public final void onActivity() {
        if (future != null) {
            // Replaces the pending countdown, so only the latest call counts.
            future.cancel(true);
            future = null;
        }
        // After shutdown no new countdown is scheduled, since schedule would throw
        // RejectedExecutionException.
        if (executor.isShutdown()) {
            return;
        }
        future = executor.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs on the countdown thread, not the main thread.
                activity.finish();
            }
        }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }
}
