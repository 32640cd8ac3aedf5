package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.login.LoginSuccessActivity

/**
 * OK on the "no response" notice of the profile save; closes it so the member can save again.
 */
class NoResponseListener(@JvmField val activity: LoginSuccessActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Drops the activity's reference to the closed dialog.
        activity.dialog = null
    }
}
