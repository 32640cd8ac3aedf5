/*
 * Posts a JSON request on a background thread to fetch an amount for the current coupon state,
 * stores the amount and ecid on success, and reports the outcome to a listener. doInBackground
 * builds the body from app state, sends it and reads the reply. onPostExecute runs afterwards on
 * the main thread and forwards the result, which may be null.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

class FetchAmountTask(@JvmField val app: TaxiApp, @JvmField val listener: ResultCallback5<Result2>) :
    AsyncTask<Void, Void, FetchAmountTask.Result2?>() {

    override fun doInBackground(vararg voids: Void?): Result2? {
        val request = HashUtils.newRequest(voids, "request")
        try {
            val requestJson = JSONObject()
            requestJson.put("ecid", app.couponState.ecid)
            requestJson.put("phone", app.regionInfo.phone)
            requestJson.put("appId", app.getString(R.string.appTypeNew))
            requestJson.put("os_type", "android")
            requestJson.put("wid", app.couponState.dphwid)
            request.url = "https://pay.example/payCenter/cgi/get.do/ecidMidAmtGet"
            request.post(requestJson.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // The body is parsed before the status is checked, so a reply that is not JSON throws
            // and ends in null even with status 200.
            val responseJson = JSONObject(request.response)
            // Any status other than 200 falls through to the final null, e.g. a 500 reply gives
            // the listener null, not a failed Result2.
            if (request.statusCode == 200) {
                // Success needs both an ecid key and a non-empty amt; only then are the stored
                // amount and the payment's ecid updated.
                if (responseJson.has("ecid") && responseJson.optString("amt").length > 0) {
                    app.couponState.updateAmount(responseJson.optString("amt"))
                    app.couponState.ecid = responseJson.optString("ecid")
                    return Result2(true, responseJson.optString("msg"))
                } else {
                    return Result2(false, responseJson.optString("msg"))
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    override fun onPostExecute(result: Result2?) {
        super.onPostExecute(result)
        listener.onResult(result)
    }

    inner class Result2 {
        @JvmField
        val success: Boolean

        constructor(success: Boolean, msg: String) {
            this.success = success
        }
    }
}
