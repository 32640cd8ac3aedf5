/*
 * Runs after an SMS step reports its result. It records the pending number and extra on the app,
 * marks the activity as verifying, picks the phone number to verify, and submits the code with the
 * retry count reset.
 */
package unnamed

import com.obtetec.gettaxi.login.SmsActivity
import kotlin.jvm.internal.Ref

class SmsVerificationCallback(val pendingData: SmsSendTask.SmsRequestData?, val activity: SmsActivity) :
    ResultCallback5<Boolean?> {
    override fun onResult(value: Boolean?) {
        if (pendingData != null) {
            val state = SmsActivity.initialValue
            val app = activity.app
            // The pending number seeds the list only when none exists yet; an existing list is
            // left untouched.
            if (app.smsNumbers == null) {
                app.smsNumbers = arrayListOf(pendingData.number)
            }
            if (value == true) {
                activity.app.smsExtra = pendingData.extra
            }
        }
        activity.isVerifying = true
        try {
            val uuid = activity.app.uuid
            if (uuid == null || uuid.length < 5) {
                val e = RuntimeException("uuid_empty")
                CrashlyticsLogger.logDefault()
            }
            val number = Ref.ObjectRef<String>()
            // The settings number is only the fallback; any stored smsNumbers entry overrides it
            // below.
            if (activity.app.isDefaultEnabled && !activity.hasNoSimCountry()) {
                number.element = activity.app.settings.smsPhone
            } else {
                number.element = activity.app.settings.smsPhoneIntl
            }
            val smsData = activity.app.smsNumbers
            if (smsData != null && smsData.size > 0) {
                val app = activity.app
                // iPosition is clamped to the list bounds, so 5 with two stored numbers selects
                // index 1.
                val index = app.iPosition.coerceIn(0, app.smsNumbers.size - 1)
                number.element = activity.app.smsNumbers[index]
                if (!activity.app.isDefaultEnabled
                    && !activity.hasNoSimCountry()
                ) {
                    val str = number.element
                    // Keeps characters 1 to 9 of the chosen number behind the prefix, so the
                    // number must be at least 10 characters long.
                    number.element = "+886" + str.substring(1, 10)
                }
            }
            activity.retryCount = 0
            activity.submitVerificationCode(
                number.element,
                SmsSendCallback(activity, number)
            )
        } catch (e: java.lang.Exception) {
        }
    }
}
