/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package unnamed

import android.content.DialogInterface

class DismissDialogListener3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
