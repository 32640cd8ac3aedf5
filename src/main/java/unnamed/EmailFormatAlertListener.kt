package unnamed

import android.content.DialogInterface

/**
 * Closes the "e-mail format is wrong" notice.
 */
class EmailFormatAlertListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This only closes the notice; the field keeps the text as typed.
        dialog?.dismiss()
    }
}
