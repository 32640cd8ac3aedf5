/*
 * Serializable client record nested in an author. Fields with defaults may be missing from decoded
 * JSON, but pushNotificationToken and appVersion have no default, so they must appear, even as
 * null.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ClientDto(
    val id: String,
    val status: String? = null,
    val lastSeen: String? = null,
    val platform: String,
    val integrationId: String,
    val pushNotificationToken: String?,
    val appVersion: String?,
    val displayName: String? = null,
    val info: ClientInfo? = null
) {
    /**
     * Convenience constructor that fixes platform to "android" and leaves status, lastSeen and
     * displayName null.
     */
    constructor(
        id: String,
        integrationId: String,
        pushNotificationToken: String?,
        appVersion: String?,
        info: ClientInfo?
    ) : this(
        id = id,
        status = null,
        lastSeen = null,
        platform = "android",
        integrationId = integrationId,
        pushNotificationToken = pushNotificationToken,
        appVersion = appVersion,
        displayName = null,
        info = info
    )
}
