/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so an open
 * subclass can override just the lifecycle events it needs and inherits no-ops for the rest.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityNullCheckCallbacks : Application.ActivityLifecycleCallbacks {
  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }
}
