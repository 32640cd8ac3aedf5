/*
 * Runnable that passes the application id and event to the GPS ARA triggers manager. It skips the
 * call when CrashShieldHandler.b returns true, and hands any Throwable to CrashShieldHandler.a
 * instead of rethrowing it.
 */
package unnamed

import com.facebook.appevents.AppEvent
import com.facebook.appevents.gps.ara.GpsAraTriggersManager

class GpsAraTriggerTask(private val applicationId: String, private val event: AppEvent) : Runnable {
  override fun run() {
    if (CrashShieldHandler.b(GpsAraTriggersManager::class.java)) {
      return
    }
    try {
      GpsAraTriggersManager.a_4.c(applicationId, event)
    } catch (t: Throwable) {
      CrashShieldHandler.a(GpsAraTriggersManager::class.java, t)
    }
  }
}
