/*
 * Posts a JSON body, built from the app's coupon state, app id and region phone, to the ecid state
 * endpoint on a background thread, and turns the reply into an EcidState or null. doInBackground
 * does the network call. onPostExecute then hands the result to listener on the main thread, so
 * the listener receives null for every failure.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

class EcidStateTask(
    val app: TaxiApp,
    val listener: ResultCallback5<EcidStateTask.EcidState?>
) : AsyncTask<Void, Void, EcidStateTask.EcidState?>() {
    /**
     * Holds the reply's status and alert_msg, plus resp.ppe_id, which is an empty string when resp
     * or ppe_id is missing.
     */
    class EcidState(val status: String, val msg: String, val ppeId: String)

    override fun doInBackground(vararg p0: Void?): EcidState? {
        val postData = JSONObject()

        val request = HashUtils.newRequest(p0, "request")

        try {
            postData.put("ecid", app.couponState.ecid)
            postData.put("wid", app.couponState.dphwid)
            postData.put("appId", app.getString(R.string.appTypeNew))
            postData.put("os_type", "android")
            postData.put("mid", "")
            postData.put("phone", app.regionInfo.phone)

            // ecid state
            request.url = "https://paycenter.example/payCenter/cgi/get.do/ecidStateGet"
            request.post(postData.toString(), HttpRequest.JSON_MEDIA_TYPE)
            val responseStr = request.response
            val json = JSONObject(responseStr)
            val respCode = request.statusCode
            // Only status code 200 yields an EcidState. The body is parsed before this check, so a
            // reply that is not JSON throws and ends in null like any other exception.
            if (respCode == 200) {
                var ppeId: String = ""
                val ppeIdJson = json.optJSONObject("resp")
                ppeIdJson?.let {
                    ppeId = it.optString("ppe_id", "")
                }

                val status = json.optString("status")
                val message = json.optString("alert_msg")
                val amt = json.optInt("amt")
                return EcidState(status, message, ppeId)
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    override fun onPostExecute(result: EcidState?) {
        super.onPostExecute(result)
        listener.onResult(result)
    }
}
