package unnamed

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The client request to start communication with the server
 *
 * @property channel Message channel.
 * @property version Version string.
 * @property minimumVersion Minimum compatible version.
 * @property supportedConnectionTypes Client connection types supported by client
 * @property ext Optional extension
 * @property id Optional identifier
 */
@Serializable
@SerialName("zendesk.faye.internal.HandshakeRequest")
data class HandshakeRequest(
    @Required val channel: String = "/meta/handshake",
    @Required val version: String = "1.0",
    @Required val minimumVersion: String = "1.0beta",
    val supportedConnectionTypes: List<String>,
    val ext: ExtensionData? = null,
    val id: String? = null,
)
