package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

class ReferralRegistrationTask(val app: TaxiApp, listener: EntryChecks) :
    AsyncTask<ReferralRegistrationTask.UrlParams, Void, Boolean>() {

    /**
     * Posts the referral URL with app id and uuid; returns true only on status 200 and false on
     * any exception.
     */
    override fun doInBackground(vararg urlParams: UrlParams): Boolean {
        val hr = HttpRequester()
        val u = urlParams[0]

        try {
            val params = JSONObject()
            params.put("appId", app.getString(R.string.appTypeNew))
            params.put("osType", "android")
            params.put("uuid", app.uuid)
            params.put("url", u.url)
            hr.url = "https://up.referral.example/api/ReferRegisterTracker"
            hr.post(params.toString(), HttpRequester.JSON_TYPE)
            // Parsed before the status check, so a non-JSON body throws and ends in false even on
            // 200.
            val data = JSONObject(hr.response)
            if (hr.statusCode == 200) {
                // save referral id
                if (data.has("Id")) {
                    val mobile = app.regionInfo.mobile
                    // The referral id is stored only when no mobile number is known for the
                    // region.
                    if (mobile == null || mobile.isEmpty()) {
                        val pref: SharedPreferences = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = pref.edit()
                        editor.putInt("referRegisterTrackId", data.optInt("Id"))
                        editor.apply()
                    }
                }

                // pendingJson is cleared only after a 200 reply, so a failed call leaves it for a
                // later attempt.
                app.pendingJson = null

                return true
            }
        } catch (e: Exception) {
            // Ignore this problem
        }

        return false
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
    }

    class UrlParams(val url: String)
}
