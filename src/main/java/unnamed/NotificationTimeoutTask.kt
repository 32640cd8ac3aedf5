package unnamed

import com.obtetec.gettaxi.login.SmsActivity

/**
 * Posted when the "return to the app" notification of the SMS sign-in is shown; removes the
 * notification once its time is up. kind tells which notification the task belongs to.
 */
class NotificationTimeoutTask(@JvmField val activity: SmsActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // kind is not read here, so any task that runs cancels the notification.
        activity.cancelNotification()
    }
}
