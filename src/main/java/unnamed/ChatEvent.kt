/*
 * Defines the closed set of chat events as a sealed hierarchy of immutable data classes. Most
 * variants carry an id and a timestamp, and many also carry a typed payload object. The failure,
 * connection-status and conversation-added variants carry only their error, errors, status or
 * conversation id. Because the hierarchy is sealed, a when over ChatEvent can be exhaustive
 * without an else branch. Each variant gets field-based equals, hashCode and copy from being a
 * data class.
 */
package unnamed

import zendesk.android.events.ConnectionStatus

/**
 * Adding a subclass here makes every exhaustive when expression over ChatEvent that lacks an else
 * branch fail to compile until it handles the new case.
 */
sealed class ChatEvent {
    data class ArticleBrowserClicked(
        val id: String,
        val timestamp: Long,
        val data: ArticleBrowserClickedData,
    ) : ChatEvent()

    data class ArticleClicked(
        val id: String,
        val timestamp: Long,
        val data: ArticleClickedData,
    ) : ChatEvent()

    /**
     * Has no id or timestamp, unlike most variants, so it cannot be ordered against timestamped
     * events by its own fields.
     */
    data class AuthenticationFailed(
        val error: Throwable,
    ) : ChatEvent()

    data class ConnectionStatusChanged(
        val connectionStatus: ConnectionStatus,
    ) : ChatEvent()

    data class ConversationAdded(
        val conversationId: String,
    ) : ChatEvent()

    data class ConversationAgentAssigned(
        val id: String,
        val timestamp: Long,
        val data: ConversationAgentAssignedData,
    ) : ChatEvent()

    data class ConversationExtensionDisplayed(
        val id: String,
        val timestamp: Long,
        val data: ConversationExtensionDisplayedData,
    ) : ChatEvent()

    data class ConversationExtensionOpened(
        val id: String,
        val timestamp: Long,
        val data: ConversationExtensionOpenedData,
    ) : ChatEvent()

    /**
     * conversationId is nullable here, while ConversationStarted and MessagesShown require one, so
     * consumers must handle null for this variant.
     */
    data class ConversationOpened(
        val id: String,
        val conversationId: String?,
        val timestamp: Long,
    ) : ChatEvent()

    data class ConversationServedByAgent(
        val id: String,
        val timestamp: Long,
        val data: ConversationServedByAgentData,
    ) : ChatEvent()

    data class ConversationStarted(
        val id: String,
        val conversationId: String,
        val timestamp: Long,
    ) : ChatEvent()

    data class ConversationWithAgentRequested(
        val id: String,
        val timestamp: Long,
        val data: ConversationWithAgentRequestedData,
    ) : ChatEvent()

    /**
     * Nothing here keeps the list from being empty. Equality compares the lists element by
     * element.
     */
    data class FieldValidationFailed(
        val errors: List<Throwable>,
    ) : ChatEvent()

    /**
     * Data-class equality compares messages element by element, so two events with the same ids,
     * timestamp and message list are equal.
     */
    data class MessagesShown(
        val id: String,
        val conversationId: String,
        val timestamp: Long,
        val messages: List<ConversationMessage>,
    ) : ChatEvent()

    data class MessagingClosed(
        val id: String,
        val timestamp: Long,
    ) : ChatEvent()

    data class MessagingOpened(
        val id: String,
        val timestamp: Long,
    ) : ChatEvent()

    data class MetadataFailure(
        val id: String,
        val timestamp: Long,
        val data: MetadataFailureData,
    ) : ChatEvent()

    data class MetadataSuccess(
        val id: String,
        val timestamp: Long,
        val data: MetadataSuccessData,
    ) : ChatEvent()

    data class NewConversationButtonClicked(
        val id: String,
        val timestamp: Long,
        val data: NewConversationButtonClickedData,
    ) : ChatEvent()

    data class NotificationDisplayed(
        val id: String,
        val timestamp: Long,
        val data: NotificationDisplayedData,
    ) : ChatEvent()

    data class NotificationOpened(
        val id: String,
        val timestamp: Long,
        val data: NotificationOpenedData,
    ) : ChatEvent()

    data class PostbackButtonClicked(
        val id: String,
        val timestamp: Long,
        val data: PostbackButtonClickedData,
    ) : ChatEvent()

    data class ProactiveMessageClicked(
        val id: String,
        val timestamp: Long,
        val data: ProactiveMessageClickedData,
    ) : ChatEvent()

    data class ProactiveMessageDisplayed(
        val id: String,
        val timestamp: Long,
        val data: ProactiveMessageDisplayedData,
    ) : ChatEvent()

    data class SendMessageFailed(
        val cause: Throwable,
    ) : ChatEvent()

    /**
     * currentUnreadCount is a plain Int beside the payload. No check here keeps it non-negative.
     */
    data class UnreadMessageCountChanged(
        val id: String,
        val timestamp: Long,
        val data: UnreadMessageCountChangedData,
        val currentUnreadCount: Int,
    ) : ChatEvent()
}
