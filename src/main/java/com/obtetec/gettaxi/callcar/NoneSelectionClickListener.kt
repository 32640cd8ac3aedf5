/*
 * On a click of the none option, shows a note dialog on the fragment's host activity asking to
 * confirm clearing the offset choice. Confirming clears the selected offset on both the fragment
 * and its adapter, redraws the list and requests offsets again before dismissing.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import android.view.View
import com.energyworldlmited.save.R
import unnamed.DialogHelper

class NoneSelectionClickListener(@JvmField val fragment: OffsetFragment) : View.OnClickListener {
    /**
     * Handler for the dialog's second button; it only closes the dialog.
     */
    class DialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    override fun onClick(view: View) {
        val hostActivity = fragment.hostActivity
        DialogHelper.showDialogForResult(
            hostActivity,
            fragment.app.getString(R.string.note),
            fragment.getString(R.string.slide_call_offset_select_none_msg),
            fragment.app.getString(R.string.ok),
            DialogInterface.OnClickListener { di, _ ->
                fragment.selectedOffset = null
                fragment.adapter.setSelectedOffset("")
                fragment.adapter.notifyDataSetChanged()
                // Offsets are requested again only after the selection has been cleared.
                OffsetFragment.requestOffsets(
                        fragment
                )
                di.dismiss()
            },
            fragment.app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay),
            DialogCancelListener())
    }
}
