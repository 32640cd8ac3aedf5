/*
 * Immutable UI state for a conversation extension view, with an idle loading state, zero colors,
 * empty strings and no back button by default. As a data class with only vals, it is changed by
 * copying with new values, never in place.
 */
package unnamed

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

public data class ConversationExtensionState(
    val contentState: ConversationExtensionLoadingState = ConversationExtensionLoadingState.IDLE,
    public val iconColor: Int = 0,
    public val backgroundColor: Int = 0,
    public val buttonBackgroundColor: Int = 0,
    public val textColor: Int = 0,
    public val buttonColor: Int = 0,
    public val indicatorColor: Int = 0,
    public val navigationButtonBackgroundColor: Int = 0,
    public val focusedStateBorderColor: Int = 0,
    public val title: String = "",
    public val url: String = "",
    public val userAgent: String = "",
    val showBackButton: Boolean = false
)
