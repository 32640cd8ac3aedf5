package unnamed

import android.os.AsyncTask
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

/**
 * Links a work to the rider's latest help-desk ticket, so the ticket is rated with the work. The
 * answer is true when the help desk accepted it.
 */
class WorkRatingTask(@JvmField val app: TaxiApp) : AsyncTask<WorkRatingTask.Params, Void, Boolean>() {

    class Params(@JvmField val workId: String, @JvmField val ticketId: Int)

    /**
     * params[0] must be given.
     */
    override fun doInBackground(vararg params: Params): Boolean {
        val request = HttpRequest()
        return try {
            val json = JSONObject()
            json.put("work_id", params[0].workId)
            json.put("ticket_id", params[0].ticketId)
            request.url = "https://helpdesk.example/api/v2/workRating"
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // Only the status code counts; the body is never read.
            request.statusCode == 200
        } catch (e: Exception) {
            // The log carries only the work id. Any failure returns false.
            CrashlyticsLogger.logMessages("workRating", params[0].workId)
            false
        }
    }
}
