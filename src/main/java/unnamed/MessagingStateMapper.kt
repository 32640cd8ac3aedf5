/*
 * Behaviour is chosen by the variant fixed at construction, so one class serves as two lambdas;
 * each variant must be paired with the matching target and input types.
 */
package unnamed

import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * Shared function object: variant 0 maps a [ConversationsListState] using the captured
 * [MessagingActivity], any other variant tests whether a [Registry.Entry] has the captured key.
 */
class MessagingStateMapper(
    @JvmField val target: Any?,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    override operator fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                // These casts throw ClassCastException if variant 0 gets any other target or input
                // type.
                val activity = target as MessagingActivity
                input as ConversationsListState
                val messageRetryColor = activity.messagingTheme.errorColor
                val messageRetryLabel = activity.getString(ChatStringIds.zuia_conversation_message_label_tap_to_retry)
                // Both retry colors come from the same theme error color.
                val listRetryColor = activity.messagingTheme.errorColor
                val listRetryLabel = activity.getString(ChatStringIds.zuia_conversations_list_tap_to_retry_message_label)
                // The argument order is list label, list color, message color, message label.
                ConversationsListState.withRetryLabels(listRetryLabel, listRetryColor, messageRetryColor, messageRetryLabel)
            }
            else -> {
                val entry = input as Registry.Entry
                // Compares with equals, so a null target matches only an entry whose key is null.
                entry.key == target
            }
        }
    }
}
