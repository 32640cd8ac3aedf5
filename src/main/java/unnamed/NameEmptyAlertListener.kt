package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.login.LoginSuccessActivity

/**
 * Closes the "name is empty" notice and puts the cursor in the name field.
 */
class NameEmptyAlertListener(@JvmField val activity: LoginSuccessActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Focus returns to the name field once the notice closes.
        activity.editName.requestFocus()
    }
}
