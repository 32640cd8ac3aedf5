package unnamed

import android.content.DialogInterface

/** Closes the "no response" note of the cancellation-fee request. */
class DismissErrorListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // This only closes the note; the request is not sent again here.
        dialog.dismiss()
    }
}
