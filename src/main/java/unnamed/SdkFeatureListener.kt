/*
 * On an enabled result, adds an AppSettingsCallback to FetchedAppSettingsManager.e_3 and calls
 * d(); a disabled result does nothing.
 */
package unnamed

import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager

class SdkFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Registers a settings callback and triggers loading, guarded against repeated crashes
            if (!CrashGuard.isCrashing(FeatureCallbacks::class.java)) {
                try {
                    FetchedAppSettingsManager.e_3.add(AppSettingsCallback())
                    FetchedAppSettingsManager.d()
                } catch (e: Throwable) {
                    // Any throwable, errors included, is passed to CrashGuard for the feature
                    // class instead of reaching the caller.
                    CrashGuard.handleCrash(FeatureCallbacks::class.java, e)
                }
            }
        }
    }
}
