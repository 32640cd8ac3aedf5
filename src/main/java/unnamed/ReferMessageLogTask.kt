/*
 * Posts a JSON log entry on a background thread. It holds a curb marker, the app type string, the
 * region phone and the OS name. The response and any exception are discarded, and the result is
 * always null.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

/**
 * POSTs a refer-message log entry; curb type 2 is sent as "y", any other as "warn".
 */
class ReferMessageLogTask(val app: TaxiApp, val curbType: Int) :
    AsyncTask<Void?, Void?, String?>() {

    override fun doInBackground(vararg params: Void?): String? {
        val http = HttpRequest()
        try {
            val obj = JSONObject()
            obj.put("curb", if (curbType == 2) "y" else "warn")
            obj.put("appId", app.getString(R.string.appTypeNew))
            obj.put("phone", app.regionInfo.phone)
            obj.put("osType", "android")
            http.url = "https://feservice.rides.example/api/passgener/v1/ReferMessage/Log"
            http.post(obj.toString(), HttpRequest.JSON_MEDIA_TYPE)
        } catch (ignored: Exception) {
        }
        return null
    }
}
