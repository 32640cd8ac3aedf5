package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of a cancel request. Every field has a default, so a response missing any key still
 * decodes.
 */
@Serializable
data class CancelResponse(
    val status: String = "",
    val code: String = "",
    @SerialName("alert_msg") val alertMsg: String? = null,
    val msg: String = ""
) {
    /**
     * What the cancel screens act on: status "OK" (cancelled), "CONFIRM" (the server asks the
     * rider to confirm, message says why) or any other status (failed).
     */
    class Payload(@JvmField val status: String, @JvmField val message: String)

    /**
     * A non-empty alert_msg wins; otherwise msg is used. Example: alertMsg null, msg "done" gives
     * message "done".
     */
    fun toPayload(): Payload = Payload(status, if (!alertMsg.isNullOrEmpty()) alertMsg else msg)
}
