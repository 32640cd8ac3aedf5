/*
 * Forwards each analytics event bundle to the held analytics API, always under the same fixed
 * origin and event name strings.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class AnalyticsEventListener2 implements AnalyticsListener {
    @NonNull
    public final AnalyticsApi analytics;

    public AnalyticsEventListener2(@NonNull AnalyticsApi analyticsApi) {
        this.analytics = analyticsApi;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        this.analytics.logEvent("clx", "_ae", bundle);
    }
}
