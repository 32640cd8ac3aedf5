package unnamed

import android.content.DialogInterface

/**
 * OK on the SMS sign-in failure notice; only closes it.
 */
class FailCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Java callers may pass a null dialog; in that case nothing happens.
        dialog?.dismiss()
    }
}
