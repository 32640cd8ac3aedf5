/*
 * Immutable data record carrying only the id of one conversation.
 */
package unnamed

internal data class ConversationAgentAssignedDetails(val conversationId: String)
