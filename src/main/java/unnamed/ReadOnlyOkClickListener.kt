package unnamed

import android.content.DialogInterface

/** Closes the arrival notice of a read-only work. */
class ReadOnlyOkClickListener : DialogInterface.OnClickListener {
    /**
     * Any button only dismisses the dialog; which is ignored and nothing else changes.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
