package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class SessionActivityCallbacks(
    private val sharedSessionRepository: SharedSessionRepository,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Every activity pause counts as backgrounding, so moving between activities sends a
     * background call followed by a foreground call.
     */
    override fun onActivityPaused(activity: Activity) {
        sharedSessionRepository.appBackgrounded()
    }

    override fun onActivityResumed(activity: Activity) {
        sharedSessionRepository.appForegrounded()
    }

    /**
     * The interface requires these callbacks; only pause and resume affect the session.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // realization is required, but changes is not
    }

    override fun onActivityStarted(activity: Activity) {
        // realization is required, but changes is not
    }

    override fun onActivityStopped(activity: Activity) {
        // realization is required, but changes is not
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // realization is required, but changes is not
    }

    override fun onActivityDestroyed(activity: Activity) {
        // realization is required, but changes is not
    }
}
