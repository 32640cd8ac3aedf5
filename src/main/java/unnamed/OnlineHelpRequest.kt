package unnamed

import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject

/**
 * Runs off the main thread when the rider asks for online help on the car-coming, in-car or booking-detail
 * screen: tells the help desk which work and pick-up the request is about. A failure is only logged.
 */
class OnlineHelpRequest(
    @JvmField val workId: String,
    @JvmField val coming: BaseActivity2,
    @JvmField val app: TaxiApp,
    @JvmField val origin: String?
) : Runnable {
    override fun run() {
        val request = HttpRequest()
        try {
            val json = JSONObject()
            json.put("work_id", workId)
            json.put("origin", origin ?: "")
            json.put("phone", app.regionInfo.phone)
            request.url = "https://helpdesk.example/api/v2/onlineHelp"
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE)
        } catch (e: Exception) {
            CrashlyticsLogger.logMessages("onlineHelp", workId)
        }
    }
}
