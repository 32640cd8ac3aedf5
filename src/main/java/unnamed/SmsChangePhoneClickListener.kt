package unnamed

import android.content.DialogInterface
import android.content.Intent
import com.obtetec.gettaxi.login.ActivityPhoneRegister
import com.obtetec.gettaxi.login.SmsActivity

/**
 * "Change to phone registration" on the 30-second SMS notice: stops waiting for the SMS and
 * opens the phone-call sign-in.
 */
class SmsChangePhoneClickListener(@JvmField val activity: SmsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Pending work is stopped first, so no late SMS result acts on this screen after the phone
        // sign-in opens.
        activity.cancelPendingWork()
        activity.phoneMode = false
        // SmsActivity is not finished and stays under the phone sign-in screen.
        activity.startActivity(Intent(activity, ActivityPhoneRegister::class.java))
        dialog?.dismiss()
    }
}
