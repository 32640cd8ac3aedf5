package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reports an SMS send to the log service; the callback, if any, gets the result on the main
 * thread.
 */
class SmsLogTask(val app: TaxiApp, val callback: SmsLogCallback?) : AsyncTask<SmsLogTask.PhoneParams, Void, Boolean>() {

    override fun doInBackground(vararg params: PhoneParams?): Boolean {
        val hr = HttpRequest()

        try {
            val p = params[0]
            val param = JSONObject()
            param.put("uuid", app.uuid)
            param.put("osType", "android")
            param.put("appId", app.getString(R.string.appTypeNew))
            val ja = JSONArray()
            // Every entry of recentSearches goes into the initPhone array.
            for (phone in app.recentSearches) {
                ja.put(phone)
            }
            param.put("initPhone", ja)
            // A missing first parameter throws here and the task returns false.
            param.put("targetPhone", p!!.targetPhone)
            param.put("smsMsg", app.pendingMessage)
            param.put("initPhone", ja)
            param.put("pushid", app.fcmToken)
            hr.url = "https://feservice.smslog.example/api/sms/v1/SmsLog/Init"
            hr.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // Any status other than 200 counts as failure.
            if (hr.statusCode == 200) {
                return true
            }
        } catch (e: Exception) {
            // Ignore this problem
        }

        return false
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        callback?.onResult(result)
    }

    class PhoneParams(val targetPhone: String)
}
