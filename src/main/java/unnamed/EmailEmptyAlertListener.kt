package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.login.LoginSuccessActivity

/**
 * Closes the "e-mail is empty" notice and puts the cursor in the e-mail field.
 */
class EmailEmptyAlertListener(@JvmField val activity: LoginSuccessActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // This runs even when dialog is null, so the cursor always ends up in the e-mail field.
        activity.editEmail.requestFocus()
    }
}
