package unnamed

import android.net.Uri
import android.os.AsyncTask
import org.json.JSONObject

/**
 * Fetches a driver's Mid from the driver-info API for the given `mvpn`. Returns the Mid string on
 * success (HTTP 200 + non-empty `Mid` key) or null on any failure.
 */
class DriverMidFetchTask(val listener: PayMpayConfirmCallback) :
    AsyncTask<DriverMidFetchTask.Params?, Void?, String?>() {

    class Params(val mvpn: String)

    /**
     * Runs off the main thread; any exception, non-200 status or missing or empty Mid yields null,
     * so the listener must handle null.
     */
    override fun doInBackground(vararg params: Params?): String? {
        val http = HttpRequest()
        val query = params[0]
        try {
            val uri = Uri.parse("https://driverapi.dispatch.example/api/v1/driverinformation")
                .buildUpon()
            // Throws if no Params was passed, which the catch turns into a null result.
            uri.appendQueryParameter("mvpn", query!!.mvpn)
            http.url = uri.toString()
            http.get()
            if (http.statusCode == 200) {
                val obj = JSONObject(http.response)
                if (obj.has("Mid") && obj.optString("Mid").length > 0) {
                    return obj.optString("Mid")
                }
            }
        } catch (ex: Exception) {
        }
        return null
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        // Runs on the main thread with the Mid or null.
        listener.onResult(result)
    }
}
