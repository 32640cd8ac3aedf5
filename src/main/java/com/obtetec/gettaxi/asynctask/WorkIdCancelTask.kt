/*
 * Cancels a work order by its wid in the background. doInBackground builds a cancel request from
 * the region phone, the phone type and the best known location, and runs it synchronously with
 * runBlocking. On an OK status it removes the work from the local database, the app's workCache
 * and chat storage. Every outcome, errors included, becomes a JSONObject that onPostExecute hands
 * to the optional callback on the main thread.
 */
package com.obtetec.gettaxi.asynctask

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.ChatStorage
import unnamed.MtaxiCancelRequest
import unnamed.ResultCallback5
import unnamed.TaxiHelper
import unnamed.WorkDao
import unnamed.logCrashlyticsException

class WorkIdCancelTask (
    private val app: TaxiApp,
    private val callback: ResultCallback5<JSONObject>?
): AsyncTask<WorkIdCancelTask.CancelParams, Void, JSONObject>() {

    class CancelParams(val wid: String, val type: Int)

    override fun doInBackground(vararg params: CancelParams): JSONObject {
        /**
         * Only the first CancelParams is read and any extra ones are ignored; these reads sit
         * outside the try, so an empty array throws instead of giving an ERR result.
         */
        val wid = params[0].wid
        val type = params[0].type
        return try {
            val location = TaxiHelper.getBestLocation(app)
            // is_test is sent as 1 only when the region phone equals one of these five numbers,
            // and as null otherwise.
            val is_test = app.regionInfo.phone == "0900000001"
                           || app.regionInfo.phone == "0900000002"
                           || app.regionInfo.phone == "0900000003"
                           || app.regionInfo.phone == "0900000004"
                           || app.regionInfo.phone == "0900000005"

            val result = runBlocking(EmptyCoroutineContext) {
                // Coordinates get six decimals, so longitude 121.5 becomes "121.500000"; with no
                // location both gpsX and gpsY are empty strings.
                workIdCancelResult(MtaxiCancelRequest(
                    phoneType = type,
                    is_test = if (is_test) 1 else null,
                    wid = wid,
                    app_type = app.getString(R.string.appTypeNew),
                    gpsX = location?.let { String.format(Locale.TAIWAN, "%.6f", it.longitude) } ?: "",
                    gpsY = location?.let { String.format(Locale.TAIWAN, "%.6f", it.latitude) } ?: ""
                ))
            }

            result.fold({ response ->
                if (response.status == "OK") {
                    // Local cleanup runs only for status OK, and the DAO is opened before the
                    // delete and closed right after it.
                    val dao = WorkDao(app)
                    dao.open()
                    dao.deleteWork(wid)
                    dao.close()

                    // Remove from workCache
                    app.workCache.remove(wid)
                    ChatStorage.removeRoom(wid)
                }

                JSONObject().apply {
                    put("status", response.status)
                    put("code", response.code)

                    if (!response.alertMsg.isNullOrEmpty()) {
                        put("alert_msg", response.alertMsg)
                    }
                }
            }, { error ->
                logCrashlyticsException((error as? Exception ?: RuntimeException(error.message)))

                JSONObject().apply {
                    put("status", "ERR")
                    put("msg", error.message ?: "")
                }
            })
        } catch (e: Exception) {
            logCrashlyticsException(e)

            JSONObject().apply {
                put("status", "ERR")
                put("msg", e.message ?: "")
            }
        }
    }

    override fun onPostExecute(response: JSONObject) {
        super.onPostExecute(response)
        callback?.onResult(response)
    }
}
