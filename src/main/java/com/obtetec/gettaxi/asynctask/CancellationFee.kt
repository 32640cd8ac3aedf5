/*
 * Asks the server for the fee to cancel a ride on a background thread, then hands the parsed reply
 * to a callback on the main thread. doInBackground builds a JSON body from the FeeRequest and
 * posts it. On HTTP 200 it wraps the reply in a Response with an optional list of Button objects.
 * onPostExecute passes that Response to the listener, or null after any other status or any
 * exception.
 */
package com.obtetec.gettaxi.asynctask

import com.obtetec.gettaxi.TaxiApp
import java.io.Serializable
import java.net.HttpURLConnection
import org.json.JSONObject
import unnamed.HttpRequest
import unnamed.ResultCallback5
import android.os.AsyncTask

class CancellationFee(private val listener: ResultCallback5<in CancellationFee.Response?>) :
    AsyncTask<CancellationFee.FeeRequest, Void, CancellationFee.Response>() {

    class FeeRequest(
        val wid: String,
        val confirmId: String,
        val cancelReason: String
    )

    /**
     * Each field reads its own key with opt getters, so a missing key gives an empty string or 0
     * rather than an exception.
     */
    class Response(jsonObject: JSONObject, var buttons: ArrayList<Button>?) : Serializable {
        var status = jsonObject.optString("status")
        var confirmId = jsonObject.optString("confirmId")
        var title = jsonObject.optString("title")
        var message = jsonObject.optString("message")
        var chargeRate = jsonObject.optInt("chargeRate")
        var fee = jsonObject.optInt("fee")
        var validtime = jsonObject.optString("validtime")
        var validSecond = jsonObject.optInt("validSecond")
        var termsLink = jsonObject.optString("termsLink")
        var drvMessage = jsonObject.optString("drvMessage")
    }

    class Button(jsonObject: JSONObject) : Serializable {
        var text = jsonObject.optString("text")
        var key = jsonObject.optString("key")
        var link = jsonObject.optString("link")
    }

    /**
     * Only the first FeeRequest in params is used.
     */
    override fun doInBackground(vararg params: FeeRequest): Response? {
        val httpRequest = HttpRequest()
        val request = params[0]
        try {
            val jsonObject = JSONObject().apply {
                put("wid", request.wid)
                put("osType", "android")
                put("confirmId", request.confirmId)
                // An empty cancelReason leaves the key out of the body entirely rather than
                // sending an empty value.
                if (request.cancelReason.isNotEmpty()) {
                    put("cancelReason", request.cancelReason)
                }
            }
            val appContext = TaxiApp.appContext
            httpRequest.url = "https://api.example/api/passgener/v1/CancellationFee/GetFee"

            httpRequest.send(httpRequest.url, HttpRequest.JSON_MEDIA_TYPE, jsonObject.toString(), httpRequest.headers, "POST", true)
            // Any status other than 200 falls through to return null, the same result a caught
            // exception gives.
            if (httpRequest.statusCode == HttpURLConnection.HTTP_OK) {
                val jo = JSONObject(httpRequest.response)
                val ary = jo.optJSONArray("buttons")
                var list: ArrayList<Button>? = null
                // A missing or empty buttons array leaves list null, not an empty list.
                if (ary != null && ary.length() > 0) {
                    list = ArrayList()
                    var i = 0
                    val iEnd = ary.length()
                    while (i < iEnd) {
                        // The !! throws if an entry is not a JSON object, and the catch below
                        // turns that into a null result for the whole call.
                        val array = ary.optJSONObject(i)!!
                        list.add(Button(array))

                        i++
                    }
                }
                return Response(jo, list)
            }
        } catch (ignored: Exception) { }

        return null
    }

    override fun onPostExecute(result: Response?) {
        super.onPostExecute(result)
        listener?.onResult(result)
    }
}
