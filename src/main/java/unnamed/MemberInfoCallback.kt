package unnamed

import android.content.Intent
import com.obtetec.gettaxi.Controller
import com.obtetec.gettaxi.login.LoginSuccessActivity

/**
 * Runs when the member info has been reloaded after the profile was saved: the profile
 * completion is done, so the screen hands over to the Controller.
 */
class MemberInfoCallback(
    @JvmField val activity: LoginSuccessActivity,
    @JvmField val profile: MemberProfile
) : Runnable {
    override fun run() {
        // A destroyed screen must not start another activity; the reload can finish after the user
        // left.
        if (activity.isActivityDestroyed()) {
            return
        }
        activity.startActivity(Intent(activity, Controller::class.java))
        // Finishing after the start keeps this screen out of the back stack.
        activity.finish()
    }
}
