package unnamed

import zendesk.conversationkit.android.ConnectionStatus
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListState
import zendesk.messaging.android.internal.conversationslistscreen.CreateConversationState

/**
 * Screen state for the conversations list; every field has a default, so an empty instance is a
 * valid starting state before any data or theme arrives.
 */
internal data class ConversationsListScreenState(
        val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
        val title: String = "",
        val description: String = "",
        val logoUrl: String = "",
        val isMultiConvoEnabled: Boolean = false,
        val canUserCreateMoreConversations: Boolean = false,
        val conversations: ImmutableVector<ConversationEntry> = EmptyImmutableVector.INSTANCE,
        val connectionStatus: ConnectionStatus? = null,
        val showDeniedPermission: Boolean = false,
        val createConversationState: CreateConversationState = CreateConversationState.IDLE,
        val conversationsListState: ConversationsListState = ConversationsListState.IDLE,
        val shouldLoadMore: Boolean = false,
        val currentPaginationOffset: Int = 0,
        val loadMoreStatus: ConversationEntry.LoadMoreStatus = ConversationEntry.LoadMoreStatus.NONE,
        val receivedMessageAuthor: String? = null,
        val receivedMessageUnreadCount: Int = 0,
)
