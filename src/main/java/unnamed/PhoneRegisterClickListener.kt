package unnamed

import android.content.Intent
import android.view.View
import com.obtetec.gettaxi.login.ActivityPhoneRegister
import com.obtetec.gettaxi.login.SmsActivity

/**
 * The phone registration button of the SMS screen: leaves the SMS sign-in for the phone-call one.
 */
class PhoneRegisterClickListener(@JvmField val activity: SmsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Pending SMS work is cancelled before the screens switch.
        activity.cancelPendingWork()
        activity.phoneMode = false
        // The SMS screen is not finished and stays on the back stack.
        activity.startActivity(Intent(activity, ActivityPhoneRegister::class.java))
    }
}
