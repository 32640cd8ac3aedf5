/*
 * Callback contract that receives each ConversationKitEvent through a single method.
 */
package unnamed

import zendesk.conversationkit.android.ConversationKitEvent

interface ConversationEventListener {
    fun onEvent(event: ConversationKitEvent)
}
