/*
 * Carries the NewConversationSource that came with a new-conversation button click.
 */
package unnamed

import zendesk.android.events.NewConversationSource

data class NewConversationButtonClickedDetails(
    val newConversationSource: NewConversationSource,
)
