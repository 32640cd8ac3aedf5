/*
 * Closes the dialog; it is the no-cancel button for other codes.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface

class DismissDialogListenerG : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
