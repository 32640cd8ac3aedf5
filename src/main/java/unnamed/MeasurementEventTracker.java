/*
 * Records one measurement event as a URI string plus a store time in the prefs, and reports
 * whether that stored event has aged past a configured interval. storeEvent writes the URI and the
 * time. hasStoredEvent and isStale read only the time, so they reflect what an earlier storeEvent
 * wrote.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class MeasurementEventTracker {
    public final MeasurementService service;

    public MeasurementEventTracker(MeasurementService measurement) {
        this.service = measurement;
    }

    // Stores the event as a URI built from its name and parameters, together with the current time.
    public final void storeEvent(String str, Bundle bundle) {
        MeasurementService measurement = this.service;
        MeasurementScheduler scheduler = measurement.scheduler;
        MeasurementPrefs state = measurement.prefs;
        MeasurementService.checkScheduler(scheduler);
        // Storing must happen on the scheduler's worker thread; this check runs before the
        // disabled test.
        scheduler.checkOnWorkerThread();
        if (measurement.isDisabled()) {
            return;
        }
        String str2 = null;
        // An empty bundle leaves str2 null, so the check below returns and nothing is stored.
        if (!bundle.isEmpty()) {
            // Name open with a=1 gives the string open?a=1, while an empty name with the same
            // bundle gives auto?a=1.
            if (true == str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);
            for (String str3 : bundle.keySet()) {
                builder.appendQueryParameter(str3, bundle.getString(str3));
            }
            str2 = builder.build().toString();
        }
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        MeasurementService.checkPrefs(state);
        state.eventUri.put(str2);
        StoredLong eventTime = state.eventTime;
        measurement.clock.getClass();
        // The time is written after the URI; hasStoredEvent counts any positive time as a stored
        // event.
        eventTime.set(System.currentTimeMillis());
    }

    // True when an event is stored and it is older than the configured interval.
    public final boolean isStale() {
        if (hasStoredEvent()) {
            MeasurementService measurement = this.service;
            measurement.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            MeasurementPrefs state = measurement.prefs;
            MeasurementService.checkPrefs(state);
            // The test is strictly greater: with an interval of 60000, an event stored at 1000 is
            // stale at 62000 but not at 61000.
            if (currentTimeMillis - state.eventTime.get() > measurement.config.getLong(null, MeasurementFlags.eventRefreshInterval)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasStoredEvent() {
        MeasurementPrefs state = this.service.prefs;
        MeasurementService.checkPrefs(state);
        return state.eventTime.get() > 0;
    }
}
