package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.login.SmsActivity

/**
 * OK on the "login stopped" notice of the SMS sign-in: closes the SMS screen.
 */
class StopCallback(@JvmField val activity: SmsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Closes the screen first; a null dialog still closes the screen.
        activity.finish()
        dialog?.dismiss()
    }
}
