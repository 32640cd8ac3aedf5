/*
 * Sends a GET to the SMS settings endpoint with the app type id and reports whether newSmsMsg is
 * true. On HTTP 200, a non-empty phone array replaces the app's recentSearches. Any other status
 * or any exception gives false. onPostExecute passes the boolean to the listener on the main
 * thread.
 */
package unnamed

import android.net.Uri
import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

class RegisterSmsSettingTask(val app: TaxiApp, val listener: ResultCallback5<Boolean?>) : AsyncTask<Void, Void, Boolean>() {
    override fun doInBackground(vararg params: Void?): Boolean {
        val request = HttpRequest()
        return try {
            val uriBuilder =
                Uri.parse(
                    "https://feservice.service.example/api/sms/v1/RegisterSmsSetting"
                ).buildUpon()
            uriBuilder.appendQueryParameter("appId", app.getString(R.string.appTypeNew))
            request.url = uriBuilder.toString()
            request.get()

            if (request.statusCode == 200) {
                val json = JSONObject(request.response)
                val array = json.optJSONArray("phone")
                // A missing or empty phone array leaves recentSearches unchanged.
                if (array != null && array.length() > 0) {
                    val numList = ArrayList<String>()
                    val length = array.length()
                    for (i in 0 until length) {
                        numList.add(array.optString(i))
                    }
                    app.recentSearches = numList
                }
                // optBoolean returns false when newSmsMsg is absent or is not a boolean.
                return json.optBoolean("newSmsMsg")
            }

            false
        } catch (e: Exception) {
            false
        }
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        listener.onResult(result)
    }

}
