/*
 * Dialog click handler that only dismisses the dialog, regardless of button index.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface

class DismissDialogListener4 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
