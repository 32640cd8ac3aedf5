/*
 * Content observer that, on every change notification, rereads the system
 * "haptic_feedback_enabled" setting and stores in the host's hapticEnabled flag whether it equals
 * 1. A missing setting reads as 0, which means disabled. With the null handler passed to super,
 * onChange is not posted to any particular thread.
 */
package unnamed;

import android.database.ContentObserver;
import android.provider.Settings;

public final class HapticSettingObserver extends ContentObserver {
    public final HapticFeedbackHost hapticHost;

    public HapticSettingObserver(HapticFeedbackHost hapticFeedbackHost) {
        super(null);
        this.hapticHost = hapticFeedbackHost;
    }

    @Override
    public final void onChange(boolean selfChange) {
        HapticFeedbackHost hapticFeedbackHost = this.hapticHost;
        boolean enabled = true;
        if (Settings.System.getInt(hapticFeedbackHost.context.getContentResolver(), "haptic_feedback_enabled", 0) != 1)
            enabled = false;
        hapticFeedbackHost.hapticEnabled = enabled;
    }
}
