package unnamed

import android.os.Bundle
import com.obtetec.gettaxi.login.LoginMessageFragment
import com.obtetec.gettaxi.login.RegisterModeListener
import com.obtetec.gettaxi.login.SmsActivity

/**
 * ResultCallback for SMS failure handling.
 */
class SmsFailureCallback(val activity: SmsActivity) : ResultCallback5<Any> {

    /**
     * A non-string result makes the cast throw ClassCastException; a null or empty message leaves
     * the screen unchanged.
     */
    override fun onResult(result: Any?) {
        val errorMsg = result as String?
        if (errorMsg.isNullOrEmpty()) return

        // Close the alert dialog if it's showing
        if (!activity.isActivityDestroyed && !activity.isFinishing) {
            // The dialog is only touched while the activity is alive, so dismissing never targets
            // a destroyed window.
            if (activity.alertDialog?.isShowing == true) {
                activity.alertDialog?.dismiss()
            }
        }

        // Show the failure message fragment
        val messageFragment = LoginMessageFragment()
        val bundle = Bundle()
        bundle.putString("msg", errorMsg)
        messageFragment.arguments = bundle

        // The message travels in the "msg" argument, so it survives fragment recreation.
        activity.replaceFragment(messageFragment, "smsFailureFragment", true)
        activity.dialogSuppressed = true

        // Set the fragment's callback
        messageFragment.setListener(RegisterModeListener(activity))
    }
}
