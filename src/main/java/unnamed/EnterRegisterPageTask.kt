/*
 * Background task that posts the app's uuid, push token, OS type and app id as JSON to a
 * register-page endpoint. doInBackground yields true for an HTTP 200 answer and null otherwise.
 */
package unnamed

import android.os.AsyncTask

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.login.SmsActivity

import org.json.JSONObject

class EnterRegisterPageTask(private val app: TaxiApp, private val listener: SmsResultCallback?) : AsyncTask<Void?, Void?, Boolean?>() {

    override fun doInBackground(vararg params: Void?): Boolean? {
        val request = HttpRequest()
        try {
            val param = JSONObject()
            param.put("uuid", app.uuid)
            param.put("pushid", app.fcmToken)
            param.put("osType", "android")
            param.put("appId", app.getString(R.string.appTypeNew))
            var result: Int
            run {
                request.url = "https://backend.example/api/sms/v1/SmsLog/EnterRegisterPage"
                request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE)
                result = request.statusCode
                // Any other status falls through to null, and so does any exception, which is
                // caught and dropped; false is never returned.
                if (result == 200) return true
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    override fun onPostExecute(re: Boolean?) {
        super.onPostExecute(re)
        if (listener != null) {
            val result = SmsActivity.initialValue
        }
    }
}
