/*
 * Only dismisses the dialog when its button is clicked.
 */
package unnamed

import android.content.DialogInterface

class PickupAdDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
