/*
 * Handles an SMS send result for a content fragment. A true result shows the SMS-failure dialog,
 * which is confirmed through ConfirmDialogListener, and a false result calls onSmsSent.
 */
package unnamed

import com.energyworldlmited.save.R

class SmsSendResultHandler(@JvmField val target: ContentFragment) : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        if (result as Boolean) {
            DialogHelper.showDialogForResult(target.activity, target.requireContext().getString(R.string.note),
                    target.requireContext().getString(R.string.login_register_sms_failure_send), target.requireContext().getString(R.string.ok),
                    ConfirmDialogListener(target))
            // Returning here keeps a failed send from also reaching onSmsSent.
            return
        }
        target.onSmsSent()
    }
}
