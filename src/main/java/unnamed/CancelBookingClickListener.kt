/*
 * Handles a click in one of two ways chosen by the action code. With action 0 the target is a
 * CancellationFeeFragment: the listener checks that a reason is chosen, reads typed text when the
 * chosen reason is flagged other, then shows a waiting dialog and starts a CancellationFee request
 * on a new single-thread executor. The request's result goes to CancellationFeeCallback. With any
 * other action the target is a WebCallCarActivity, and address 0 is opened for editing.
 */
package unnamed

import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.asynctask.CancellationFee
import com.obtetec.gettaxi.callcar.WebCallCarActivity
import java.util.concurrent.Executors

class CancelBookingClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    /**
     * The user has clicked on the `view` handled by this listener.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = target as CancellationFeeFragment
                val selectedIndex = fragment.selectedIndex
                val reasons = fragment.reasons

                // Blocks only when reasons exist; with an empty list and no selection the request
                // still goes out, and its reason is the empty string from the null item below.
                if (selectedIndex < 0 && !reasons.isEmpty()) {
                    DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.getString(R.string.booking_dialog_reason), fragment.app.getString(R.string.understand), DismissClickListener2())
                    return
                }

                val item = if (selectedIndex in reasons.indices) reasons[selectedIndex] else null
                val reason = if (item != null && item.other) {
                    val binding = fragment.binding
                    // Trimmed, so whitespace-only text counts as empty: the field gets an error
                    // and nothing is sent.
                    val customReason = binding.reasonEdit.text.toString().trim()
                    if (customReason.isEmpty()) {
                        binding.reasonEdit.error = fragment.getString(R.string.booking_dialog_reason)
                        return
                    }
                    customReason
                } else {
                    item?.label ?: ""
                }

                DialogHelper.showWaitingDialog(fragment.activity)
                CancellationFee(CancellationFeeCallback(fragment)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    CancellationFee.FeeRequest(fragment.bookingWindowId, fragment.confirmId, reason)
                )
            }
            else -> {
                val activity = target as WebCallCarActivity
                activity.editingIndex = 0
                activity.editAddress(0)
            }
        }
    }

}
