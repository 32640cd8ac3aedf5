package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flattened payload of a messaging push notification.
 */
@Serializable
@SerialName("zendesk.messaging.android.push.internal.MessagePayload")
internal data class MessagePayload(
    /**
     * Message id String
     */
    @SerialName("_id")
    val id: String,

    /**
     * The id of the author of this message.
     */
    val authorId: String,

    /**
     * The role of the author of this message.
     */
    val role: String,

    /**
     * the author display name.
     */
    val name: String?,

    /**
     * Avatar image URL, to be displayed for this message's author.
     */
    val avatarUrl: String?,

    /**
     * Time at which this message was received.
     */
    val received: Double,

    /**
     * The type of the message.
     */
    val type: String,

    /**
     * Textual message content.
     */
    val text: String?,

    /**
     * URL of a media file to display within this message.
     */
    val mediaUrl: String?,

    /**
     * MimeType of the media content.
     */
    val mediaType: String?,

    /**
     * The size of the attached media file.
     */
    val mediaSize: Long?
)
