/*
 * Runs on a background thread and queries a referral service with the phone, the app id, a count
 * of recent history records and four session thresholds. A 200 reply with status OK and a refJson
 * key is copied into the session state: titles, the referral level, and warn and stop messages for
 * gacha and meter. The level is also saved in preferences. Every path returns null, so the stored
 * values are the only effect.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

class ReferMessageTask(@JvmField val app: TaxiApp) : AsyncTask<Void, Void, Any?>() {

    override fun doInBackground(vararg voids: Void?): Any? {
        val taxiApp = app
        val request = HashUtils.newRequest(voids, "params")
        try {
            val builder: Uri.Builder = Uri.parse("https://refer.example/api/passgener/v1/ReferMessage/V2").buildUpon()
            builder.appendQueryParameter("phone", taxiApp.regionInfo.phone)
            builder.appendQueryParameter("appId", taxiApp.getString(R.string.appTypeNew))
            builder.appendQueryParameter("osType", "android")
            val historyDb = HistoryDao(taxiApp)
            historyDb.open()
            // The database stays open only for this count of records within sessionState.widDays;
            // the count is sent as successWid.
            val successWid: Int = historyDb.countRecent(taxiApp.sessionState.widDays)
            historyDb.close()
            builder.appendQueryParameter("successWid", successWid.toString())
            builder.appendQueryParameter("gachaStopWid", taxiApp.sessionState.gachaStopWid.toString())
            builder.appendQueryParameter("gachaWarnWid", taxiApp.sessionState.gachaWarnWid.toString())
            builder.appendQueryParameter("meterStopWid", taxiApp.sessionState.meterStopWid.toString())
            builder.appendQueryParameter("meterWarnWid", taxiApp.sessionState.meterWarnWid.toString())
            request.url = builder.toString()
            request.get()
            if (request.statusCode == 200) {
                val responseJson = JSONObject(request.response)
                if (responseJson.optString("status") == "OK" && responseJson.has("refJson")) {
                    taxiApp.sessionState.curb = responseJson.optString("curb")
                    taxiApp.sessionState.title = responseJson.optString("title")
                    taxiApp.sessionState.gachaTitle = responseJson.optString("gachaTitle")
                    val refJson = responseJson.optJSONObject("refJson")
                    if (refJson != null) {
                        refJson.optInt("cnt")
                        refJson.optLong("refdt")
                    }
                    // A reply without referLevel falls back to vvip, which is written both to the
                    // session and to the Recommend preferences through an asynchronous apply.
                    val referLevel: String = responseJson.optString("referLevel", "vvip")
                    taxiApp.sessionState.referLevel = referLevel
                    taxiApp.getSharedPreferences("Recommend", Context.MODE_PRIVATE).edit().putString("referLevel", referLevel).apply()
                    val msgJson = responseJson.optJSONObject("msg")
                    val gachaJson = msgJson.optJSONObject("gacha")
                    val meterJson = msgJson.optJSONObject("meter")
                    taxiApp.sessionState.gachaWarnMessage = gachaJson.optString("warn")
                    taxiApp.sessionState.gachaStopMessage = gachaJson.optString("stop")
                    taxiApp.sessionState.meterWarnMessage = meterJson.optString("warn")
                    taxiApp.sessionState.meterStopMessage = meterJson.optString("stop")
                }
            }
        } catch (e: Exception) {
            // Any exception while building, sending or parsing is swallowed and the task ends with
            // null; session fields assigned before the exception keep their new values.
            return null
        }
        return null
    }

}
