package unnamed

import org.json.JSONObject

/**
 * Receives TwddDispatchTask's answer on the main thread: status, wid, interval_secs, end_dt and
 * msg, or status "ERR" with msg when the request failed.
 */
interface DispatchListener {
    /**
     * Failures arrive here too, with status "ERR", so check status before reading wid.
     */
    fun onDispatched(result: JSONObject)
}
