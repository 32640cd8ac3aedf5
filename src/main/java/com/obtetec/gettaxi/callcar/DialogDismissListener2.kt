/*
 * Closes the dialog on any button press, ignoring which button fired.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface

class DialogDismissListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
