/*
 * On a result it casts owner to SmsActivity and the result to SmsRequestData, then closes the
 * progress dialog. It then runs RegisterSmsSettingTask on a new single-thread executor with a
 * SmsVerificationCallback for that request and activity.
 */
package unnamed

import com.obtetec.gettaxi.login.SmsActivity
import java.util.concurrent.Executors

class RemoteConfigTaskHandler(@JvmField val owner: Any?) : ResultCallback5<Any?> {
    override fun onResult(o: Any?) {
        val activity = owner as SmsActivity
        val smsRequest = o as SmsSendTask.SmsRequestData?
        val initialValue = SmsActivity.initialValue
        DialogHelper.dismissProgressDialog()
        val settingTask = RegisterSmsSettingTask(activity.app, SmsVerificationCallback(smsRequest, activity))
        val singleExecutor = Executors.newSingleThreadExecutor()
        settingTask.executeOnExecutor(singleExecutor)
    }
}
