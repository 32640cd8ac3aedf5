/*
 * Sends a request with headers, reporting through suspend JSON and error callbacks.
 */
package unnamed

import org.json.JSONObject

interface RequestSender {
	suspend fun send(headers: Map<String, String>, onJson: suspend (JSONObject?) -> Unit, onError: suspend (String?) -> Unit)
}
