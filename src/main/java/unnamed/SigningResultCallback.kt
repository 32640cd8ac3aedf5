/*
 * Handles the e-bill lookup response by showing a result dialog through the fragment. A null
 * response is ignored. A response is also ignored when fragment.isAdded is false, since the dialog
 * needs its context and resources.
 */
package unnamed

import com.energyworldlmited.save.R

class SigningResultCallback(@JvmField val fragment: ActionController) : ResultCallback5<EbillLookupTask.EbillResponse?> {
    override fun onResult(response: EbillLookupTask.EbillResponse?) {
        response?.let {
            if (fragment.isAdded) {
                // On success the dialog shows a fixed success text with a
                // SigningCompleteClickListener tied to the fragment. Otherwise it shows it.message
                // with a dismiss listener.
                if (it.success) {
                    DialogHelper.showDialogForResult(
                        fragment.context,
                        fragment.resources.getString(R.string.note),
                        fragment.resources.getString(R.string.esigning_bill_select_signing_getebill_edit_success),
                        fragment.resources.getString(R.string.mpoint_third_pay_check_info),
                        SigningCompleteClickListener(fragment)
                    )
                } else {
                    DialogHelper.showDialogForResult(
                        fragment.context,
                        fragment.resources.getString(R.string.note),
                        it.message,
                        fragment.resources.getString(R.string.understand),
                        DismissClickListener13()
                    )
                }
            }
        }
    }
}
