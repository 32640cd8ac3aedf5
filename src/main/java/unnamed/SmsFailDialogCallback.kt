package unnamed

import android.content.DialogInterface

/**
 * OK on the SMS sign-in failure notice; only closes it.
 */
class SmsFailDialogCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null dialog is tolerated. Nothing else happens, and the sign-in screen stays.
        dialog?.dismiss()
    }
}
