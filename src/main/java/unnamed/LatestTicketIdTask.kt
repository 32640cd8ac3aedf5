/*
 * Background task that searches a remote endpoint for the member's tickets and passes the highest
 * positive id, or null, to a callback. doInBackground builds the query URL, runs the request
 * through HttpRequest and reduces the results array. onPostExecute forwards the value to listener
 * on the UI thread.
 */
package unnamed

import android.net.Uri
import android.os.AsyncTask

import com.obtetec.gettaxi.TaxiApp

import org.json.JSONObject

class LatestTicketIdTask(
    val app: TaxiApp,
    val listener: ResultCallback5<Int?>
) : AsyncTask<Void?, Void?, Int?>() {

    /**
     * Returns the largest positive ticket id found for the member, that is their latest ticket, or null.
     */
    override fun doInBackground(vararg params: Void?): Int? {
        val getRequest = HttpRequest()
        try {
            val builder = Uri.parse("https://helpdesk.example/api/v2/search.json").buildUpon()
            builder.apply {
                appendQueryParameter("query", StringBuilder().apply {
                    // Filters the search by the member id through a custom field.
                    append("custom_field_10339888711439:${app.regionInfo.custId}")
                }.toString())
            }
            getRequest.request(builder.toString(), null, true)
            // A body that is not JSON throws here and the catch turns it into null, and the status
            // code is checked only after parsing.
            val json = JSONObject(getRequest.response)
            if (getRequest.statusCode == 200 && json.has("results")) {
                val arr = json.optJSONArray("results")
                if (arr != null && arr.length() > 0) {
                    // Because the fold starts at 0, entries without an id, non-object entries and
                    // non-positive ids never win, so ids 5, 12 and 7 give 12.
                    val latestId = (0 until arr.length()).fold(0) { acc, index ->
                        val obj = arr.optJSONObject(index)
                        if (obj?.has("id") == true && obj.optInt("id") > acc) obj.optInt("id") else acc
                    }
                    if (latestId > 0) return latestId
                }
            }
        } catch (e: Exception) {
        }
        // Reached on any exception, a non-200 status, missing or empty results, or when no id is
        // positive.
        return null
    }

    /**
     * Executed in UI thread
     */
    override fun onPostExecute(latestId: Int?) {
        super.onPostExecute(latestId)
        listener?.onResult(latestId)
    }
}
