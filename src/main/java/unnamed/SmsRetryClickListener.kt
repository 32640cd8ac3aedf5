package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.login.SmsActivity

/**
 * "Retry" on the 30-second SMS notice: asks for the SMS sign-in again.
 */
class SmsRetryClickListener(@JvmField val activity: SmsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Asks again before closing the notice; a null dialog still gets the request.
        activity.requestSmsCode()
        dialog?.dismiss()
    }
}
