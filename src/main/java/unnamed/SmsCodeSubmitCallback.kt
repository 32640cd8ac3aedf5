package unnamed

import com.obtetec.gettaxi.login.SmsActivity

/**
 * Result of reporting the SMS sign-in to the log service: a failure is retried while the login
 * settings allow more tries, then the callback learns whether to go on with the SMS hand-off.
 */
class SmsCodeSubmitCallback(
    @JvmField val callback: SmsCodeCallback,
    @JvmField val activity: SmsActivity,
    @JvmField val code: String
) : SmsLogCallback {
    override fun onResult(result: Boolean?) {
        // A null result is treated as a failure, the same as false.
        if (result == true) {
            callback(true)
            return
        }
        // retryCount rises before each resubmit. For example, with smsRetryMax 2 there are at most
        // three tries. A destroyed screen stops retrying.
        if (activity.retryCount < activity.app.settings.smsRetryMax && !activity.isActivityDestroyed()) {
            activity.retryCount++
            activity.submitVerificationCode(code, callback)
            return
        }
        callback(false)
    }
}
