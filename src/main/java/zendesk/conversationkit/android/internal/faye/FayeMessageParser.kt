/*
 * Turns a raw Faye JSON payload into a FayeEvent by decoding it into a WsFayeMessageDto and
 * dispatching on its type string. Each recognised type checks its required fields and returns null
 * when any is absent, so callers get either a complete event or null.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import unnamed.UserMerge
import unnamed.UserMergeData

/**
 * Decodes a Faye payload into a typed [FayeEvent], or returns `null`
 * if the payload is not recognized or cannot be decoded.
 */
internal class FayeMessageParser(
    private val json: Json
) {

    /**
     * Parses [payload] into a [FayeEvent], or returns null if unrecognized.
     *
     * @param payload The JsonObject received from Faye.
     */
    fun parse(payload: JsonObject): FayeEvent? {
        // The payload is re-serialized to a string and decoded, and a SerializationException ends
        // parsing with null rather than propagating.
        val dto = try {
            json.decodeFromString(WsFayeMessageDto.serializer(), payload.toString())
        } catch (e: SerializationException) {
            return null
        }

        // Types are matched by their string value, and any value not listed falls to the else
        // branch and yields null.
        return when (dto.type) {
            WsFayeMessageType.MESSAGE.value -> {
                // Each elvis here returns from parse itself, so a message event lacking a message
                // or a conversation id yields null, never a partial event.
                val message = dto.message ?: return null
                FayeEvent.MessageReceived(
                    conversationId = dto.conversation.conversationId ?: return null,
                    message = message
                )
            }

            WsFayeMessageType.ACTIVITY.value -> {
                val activity = dto.activity ?: return null
                FayeEvent.ActivityReceived(
                    conversationId = dto.conversation.conversationId ?: return null,
                    activity = activity,
                    conversation = dto.conversation
                )
            }

            WsFayeMessageType.CONVERSATION_ADDED.value ->
                FayeEvent.ConversationAdded(
                    conversationId = dto.conversation.conversationId ?: return null
                )

            WsFayeMessageType.CONVERSATION_REMOVED.value ->
                FayeEvent.ConversationRemoved(
                    conversationId = dto.conversation.conversationId ?: return null
                )

            // Status is required but metadata may be null, so an update without metadata still
            // produces an event.
            WsFayeMessageType.CONVERSATION_UPDATE.value ->
                FayeEvent.ConversationUpdated(
                    conversationId = dto.conversation.conversationId ?: return null,
                    status = dto.conversation.status ?: return null,
                    metadata = dto.conversation.metadata
                )
            // The merge details are decoded from the payload's "data" object.
            WsFayeMessageType.USER_MERGE.value -> {
                // Merge details are decoded separately from the DTO, and a missing data key or a
                // SerializationException gives null.
                val userMergeData = try {
                    payload["data"]?.jsonObject?.let {
                        json.decodeFromString(UserMergeData.serializer(), it.toString())
                    }
                } catch (e: SerializationException) {
                    null
                }
                // Only the surviving user's ids and the merge reason are carried into the event.
                userMergeData?.let {
                    val survivingUser = it.survivingAppUser
                    FayeEvent.UserMergeReceived(
                        UserMerge(
                            appUserId = survivingUser.appUserId,
                            externalId = survivingUser.externalId,
                            reason = it.reason
                        )
                    )
                }
            }

            else -> null
        }
    }
}
