/*
 * Sends the app's coupon ecid and wid, the region phone, the app type and os_type as a JSON cancel
 * request off the main thread, then reports success to the listener as a Boolean.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

class EcidCancelTask(
    val app: TaxiApp,
    val listener: ResultCallback5<Boolean>,
) : AsyncTask<Void, Void, Boolean>() {

    public override fun doInBackground(vararg arg0: Void?): Boolean {
        val request = HashUtils.newRequest(arg0, "request")
        try {
            val reqObject = JSONObject()
            reqObject.put("ecid", app.couponState.ecid)
            reqObject.put("wid", app.couponState.dphwid)
            reqObject.put("phone", app.regionInfo.phone)
            reqObject.put("appId", app.getString(R.string.appTypeNew))
            reqObject.put("os_type", "android")
            request.url = "https://paycenter.example/payCenter/cgi/get.do/ecidCancel"
            request.post(reqObject.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // The body is parsed before the status check, so a non-JSON reply throws and is caught
            // as false; a true result needs status 200 and a "status" field equal to "OK".
            val resObject = JSONObject(request.response)
            if (request.statusCode == 200 && resObject.optString("status") == "OK") {
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    public override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        // AsyncTask calls this on the main thread, so the listener gets the result there.
        listener.onResult(result)
    }
}
