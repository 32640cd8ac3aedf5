/*
 * Bundles everything the conversation screen shows into one value: theme, header texts, message
 * log, composer text and input flags, connection and load status, displayed forms and postback
 * statuses, banners and menu items.
 */
package unnamed

import zendesk.conversationkit.android.ConnectionStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenPostbackStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenStatus
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * Every property has a default, so a bare constructor call yields an idle, empty screen; each such
 * call runs mutableMapOf() again and gets fresh maps, but copy() passes the same two map instances
 * along, so writing to one state's map changes every copy that shares it.
 */
data class ConversationScreenState(
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val toolbarImageUrl: String = "",
    val messageLog: List<ChatItem2> = listOf(),
    val conversation: zendesk.conversationkit.android.model.c? = null,
    val blockChatInput: Boolean = false,
    val connectionStatus: ConnectionStatus? = null,
    val gallerySupported: Boolean = true,
    val cameraSupported: Boolean = true,
    val composerText: String = "",
    val mapOfDisplayedForms: MutableMap<String, DisplayedFormState> = mutableMapOf(),
    val typingUser: AvatarState = AvatarState.EmptyAvatar,
    val showDeniedPermission: Boolean = false,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val shouldAnnounceMessage: Boolean = false,
    val shouldSeeLatestViewVisible: Boolean = false,
    val isAttachmentsEnabled: Boolean = false,
    val status: ConversationScreenStatus = ConversationScreenStatus.IDLE,
    val mapOfDisplayedPostbackStatuses: MutableMap<String, ConversationScreenPostbackStatus> = mutableMapOf(),
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val authorizationToken: String? = null,
    val waitTimeBannerType: zendesk.ui.android.conversation.waittimebanner.d =
        zendesk.ui.android.conversation.waittimebanner.d.b_2.a,
    val isFormFocused: Boolean = false,
    val accessibilityTitle: String = "",
    val isMultiConversationsLimitedToOne: Boolean = false,
    val optionMenuItems: EntryList<ConversationHeaderEvent> = ImmutableVector.EMPTY
)
