/*
 * Runs on the tracker's worker thread when an activity pauses. It logs the pause time, then
 * schedules a PausedTask through the tracker's handler to run two seconds later. When the settings
 * are enabled, it also cancels the engagement timer.
 */
package unnamed;

import java.util.Objects;

public final class ActivityPauseRunnable implements Runnable {
    public final long time;
    public final ActivityTracker tracker;

    public ActivityPauseRunnable(ActivityTracker tracker, long time) {
        this.time = time;
        Objects.requireNonNull(tracker);
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        long time = this.time;
        ActivityTracker tracker = this.tracker;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        Checks checks = tracker.checks;
        AnalyticsService service = checks.analyticsService;
        // The analytics service must be initialized before its log channel is used.
        Checks.ensureInitialized(service);
        service.logChannel.log(time, "Activity paused, time");
        PauseHandler pauseHandler = tracker.pauseHandler;
        ActivityTracker owner = pauseHandler.tracker;
        owner.checks.clock.getClass();
        // The task carries two times: the wall-clock time when it is scheduled, and the pause
        // time.
        pauseHandler.pendingTask = new PausedTask(pauseHandler, System.currentTimeMillis(), time);
        // The 2000 ms delay means the paused state is acted on two seconds after the pause.
        owner.handler.postDelayed(pauseHandler.pendingTask, 2000L);
        if (checks.settings.isEnabled()) {
            tracker.engagement.timer.cancel();
        }
    }
}
