/*
 * When the feature check reports enabled, sets the triggers manager's static fields inside a crash
 * guard. When user data arrives, turns on session logging. Failures during setup go to CrashShield
 * instead of being thrown.
 */
package unnamed

import com.facebook.appevents.gps.ara.GpsAraTriggersManager
import com.facebook.internal.FeatureManager
import java.util.Objects

internal class GpsAraTriggersFeature : FeatureManager.Callback, SuccessCallback<User> {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Setup is skipped when CrashShield already marks the manager class as crashing.
            if (!CrashShield.isObjectCrashing(GpsAraTriggersManager::class.java)) {
                try {
                    GpsAraTriggersManager.c = true
                    GpsAraTriggersManager.d_3 = DebugLogger(com.facebook.d.a())
                    GpsAraTriggersManager.e = "https://www." + com.facebook.d.p +
                        "/privacy_sandbox/mobile/register/trigger"
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(GpsAraTriggersManager::class.java, e)
                }
            }
        }
    }

    override fun onSuccess(user: User) {
        AppSession.loggingEnabled = true // Setting flag as enabled once user data have
        // been fetched.
        Objects.toString(user)
    }
}
