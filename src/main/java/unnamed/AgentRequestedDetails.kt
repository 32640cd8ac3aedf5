/*
 * Value holder for a conversation id; equality, hashing and printing all use that id alone.
 */
package unnamed

class AgentRequestedDetails(val conversationId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgentRequestedDetails) return false

        if (conversationId != other.conversationId) return false

        return true
    }

    override fun hashCode(): Int {
        return conversationId.hashCode()
    }

    override fun toString(): String {
        // The printed form wraps the id in a ConversationWithAgentRequestedDetails(...) label.
        return LabelFormatter.wrap("ConversationWithAgentRequestedDetails(conversationId=", conversationId, ")")
    }
}
