/*
 * Resets an analytics host's stored state on its worker thread. It logs the reset, restarts the
 * engagement timer, resets identity, records the reset time, and clears or zeroes stored
 * preferences. It then has the service client clear local storage and queue a reset on the
 * service, and finally resets the session timer. App metadata is captured before the local store
 * is cleared and goes with the service reset.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.b_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ResetAnalyticsTask implements Runnable {
    public final long timestamp;
    public final b_2 handler;

    public ResetAnalyticsTask(b_2 dataSourceHandler, long j) {
        this.timestamp = j;
        // A null handler fails here at construction rather than when the task runs.
        Objects.requireNonNull(dataSourceHandler);
        this.handler = dataSourceHandler;
    }

    @Override
    public final void run() {
        b_2 dataSourceHandler = this.handler;
        dataSourceHandler.e();
        dataSourceHandler.f();
        Checks host = dataSourceHandler.a;
        AnalyticsService analyticsService = host.analyticsService;
        Checks.checkService(analyticsService);
        analyticsService.infoLog.log("Resetting analytics data (FE)");
        SessionTracker sessionTracker = host.sessionTracker;
        Checks.checkTracker(sessionTracker);
        sessionTracker.checkOnWorkerThread();
        EngagementTimer engagementTimer = sessionTracker.engagementTimer;
        engagementTimer.pendingTask.cancel();
        engagementTimer.tracker.host.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Start and last times restart from the same elapsed-realtime value, so engagement is
        // counted afresh from this point.
        engagementTimer.startTime = elapsedRealtime;
        engagementTimer.lastTime = elapsedRealtime;
        host.getIdentity().reset();
        // Holds the inverse of the host's enabled flag. It is saved to preferences unless the
        // config has an override, and it is always stored on the handler.
        boolean r = host.isEnabled() ^ true;
        PreferenceStore preferences = host.preferences;
        Checks.checkPreferences(preferences);
        preferences.resetTime.set(this.timestamp);
        Checks checks = preferences.host;
        PreferenceStore storedPreferences = checks.preferences;
        Checks.checkPreferences(storedPreferences);
        // The stored id is cleared only when it is currently non-empty.
        if (!TextUtils.isEmpty(storedPreferences.storedId.get())) {
            preferences.storedId.set(null);
        }
        preferences.lastEventTime.set(0L);
        preferences.lastSessionTime.set(0L);
        if (!checks.config.hasOverride()) {
            preferences.setEnabledState(r);
        }
        preferences.pendingData.set(null);
        preferences.lastSyncTime.set(0L);
        preferences.cachedConfig.set(null);
        MeasurementServiceClient client = host.getServiceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        // Built before the local store is cleared, then passed to the reset task run on the
        // service.
        AppMetadataParcel u = client.createAppMetadata(false);
        client.prepareReset();
        client.host.getLocalStore().clear();
        client.runOnService(new ResetServiceTask(client, u));
        Checks.checkTracker(sessionTracker);
        sessionTracker.sessionTimer.reset();
        dataSourceHandler.s = r;
        // Issues a new value request with an empty reference once the reset has been queued.
        host.getServiceClient().requestValue(new AtomicReference<>());
    }
}
