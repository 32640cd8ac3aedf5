/*
 * Dismisses the dialog whichever button was pressed.
 */
package unnamed

import android.content.DialogInterface

class DismissClickListener5 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
