package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records a caught exception as a non-fatal in Crashlytics; a failing report is ignored. */
fun logCrashlyticsException(e: Exception) {
    try {
        // getInstance throws when Firebase is not initialised; that must not reach the caller.
        FirebaseCrashlytics.getInstance().recordException(e)
    } catch (ignored: Exception) {
    }
}
