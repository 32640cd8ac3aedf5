/*
 * Handles an activity resume on a SessionManager's worker thread in three stages. It logs the
 * resume time and may restart session timing at that time. It then clears the background state and
 * cancels any pending background task, and finally updates the session timer with the current
 * wall-clock time. Each stage works through a helper (sessionTracker, backgroundTracker,
 * sessionTimer) that reaches back to the same manager and its shared service state. The reset
 * check reads the stored appBackgrounded flag before the second stage clears it, so this order of
 * stages must stay.
 */
package unnamed;

import java.util.Objects;

public final class ActivityResumedRunnable implements Runnable {
    /**
     * Time given by the creator; on a reset it becomes both the session start time and the last
     * time.
     */
    public final long resumeTimeMillis;
    public final SessionManager handler;

    public ActivityResumedRunnable(SessionManager handler, long resumeTimeMillis) {
        this.resumeTimeMillis = resumeTimeMillis;
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public final void run() {
        SessionManager activityHandler = this.handler;
        SessionTracker sessionTracker = activityHandler.sessionTracker;

        activityHandler.checkOnWorkerThread();
        activityHandler.ensureHandler();

        Checks safeSessionTracker = activityHandler.service;
        MeasurementLogger logger = safeSessionTracker.logger;
        Checks.ensureInitialized(logger);
        logger.verbose.logWithValue(resumeTimeMillis, "Activity resumed, time");

        MeasurementConfig config = safeSessionTracker.config;
        resetSession:
        {
            // With this flag on, a reset needs session reset enabled in config or the manager's
            // inBackground flag set. With the flag off, the persisted appBackgrounded preference
            // takes the place of inBackground. Example: flag off, reset disabled and
            // appBackgrounded false leaves the tracker untouched.
            if (config.isFlagEnabled(null, FeatureFlags.sessionResetOnResume)) {
                if (config.isSessionResetEnabled() || activityHandler.inBackground) {
                    sessionTracker.engagementTimer.cancel();
                    sessionTracker.sessionTimeout.stop();
                    sessionTracker.startTimeMillis = resumeTimeMillis;
                    sessionTracker.lastTimeMillis = resumeTimeMillis;
                }
            } else {
                if (!config.isSessionResetEnabled()) {
                    MeasurementPrefs prefs = safeSessionTracker.prefs;
                    Checks.ensureCreated(prefs);
                    if (!prefs.appBackgrounded.get()) {
                        break resetSession;
                    }
                }
                sessionTracker.engagementTimer.cancel();
                sessionTracker.sessionTimeout.stop();
                sessionTracker.startTimeMillis = resumeTimeMillis;
                sessionTracker.lastTimeMillis = resumeTimeMillis;
            }
        }

        BackgroundTracker appBackground = activityHandler.backgroundTracker;
        SessionManager activityHandler2 = appBackground.sessionManager;
        activityHandler2.checkOnWorkerThread();
        Checks safeAppBackground = activityHandler2.service;
        BackgroundRunnable pendingTask = appBackground.pendingTask;
        // Removes any pending background runnable so it cannot run after the app has come back.
        if (pendingTask != null) {
            activityHandler2.handler.removeCallbacks(pendingTask);
        }
        MeasurementPrefs prefs = safeAppBackground.prefs;
        com.google.android.gms.measurement.internal.b_2 registrar = safeAppBackground.triggerUris;
        Checks.ensureCreated(prefs);
        prefs.appBackgrounded.set(false);
        activityHandler2.checkOnWorkerThread();
        activityHandler2.inBackground = false;
        // The registrar is touched only when this flag is on and its n field is true.
        if (safeAppBackground.config.isFlagEnabled(null, FeatureFlags.triggerUriRetryInForeground)) {
            Checks.ensureNotNull(registrar);
            if (registrar.n) {
                MeasurementLogger backgroundLogger = safeAppBackground.logger;
                Checks.ensureInitialized(backgroundLogger);
                backgroundLogger.verbose.log("Retrying trigger URI registration in foreground");
                Checks.ensureNotNull(registrar);
                registrar.F();
            }
        }

        SessionTimer sessionTimer = activityHandler.sessionTimer;
        SessionManager activityHandler3 = sessionTimer.sessionManager;
        activityHandler3.checkOnWorkerThread();
        Checks safeSessionTimer = activityHandler3.service;
        // When the service reports itself disabled, the method returns before the timer update.
        if (!safeSessionTimer.isEnabled()) {
            return;
        }
        // Dereferences the clock, so a null clock fails here, although the time itself comes from
        // System.currentTimeMillis.
        safeSessionTimer.clock.getClass();
        sessionTimer.update(System.currentTimeMillis());
    }
}
