/*
 * Handles the cancellation-fee reply. Status "Ok" notifies the fragment's listener and then marks
 * the fragment cancelled; any other outcome shows a one-button note dialog. The progress dialog is
 * dismissed after whichever branch ran.
 */
package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.asynctask.CancellationFee

class CancellationFeeCallback(private val fragment: CancellationFeeFragment) : ResultCallback5<CancellationFee.Response?> {

    override fun onResult(result: CancellationFee.Response?) {
        val response = result as CancellationFee.Response?

        response?.let {
            // Only "Err" with a non-empty title shows that title. "Err" with an empty title, any
            // other status, or a null response all fall back to the generic no-response text.
            if (it.status.equals("Ok")) {
                // listener is force-unwrapped, so it must be set before an "Ok" reply arrives, or
                // this throws and the progress dialog stays open.
                fragment.listener!!.onClick()
                fragment.notifyCancelled()
            } else if (it.status.equals("Err") && it.title.isNotEmpty()) {
                DialogHelper.showDialogForResult(
                    fragment.activity,
                    fragment.app.getString(R.string.note),
                    it.title,
                    fragment.app.getString(R.string.understand),
                    DismissDialogListener2(0)
                )
            } else {
                DialogHelper.showDialogForResult(
                    fragment.activity,
                    fragment.app.getString(R.string.note),
                    fragment.app.getString(R.string.no_resp),
                    fragment.app.getString(R.string.understand),
                    DismissDialogListener2(0)
                )
            }
        } ?: run {
            DialogHelper.showDialogForResult(
                fragment.activity,
                fragment.app.getString(R.string.note),
                fragment.app.getString(R.string.no_resp),
                fragment.app.getString(R.string.understand),
                DismissDialogListener2(0)
            )
        }

        // Reached after the success, error and null branches alike.
        DialogHelper.dismissProgressDialog()
    }
}
