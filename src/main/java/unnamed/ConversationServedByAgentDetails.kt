/*
 * Holds the display name, id and message source of an agent together with a conversation id.
 * Equality, hashing and the string form all cover these four fields. Two instances are equal when
 * every string matches by value and both refer to the same message source object.
 */
package unnamed

import zendesk.android.events.AgentMessageSource

public class ConversationServedByAgentDetails(agentDisplayName: String, agentId: String, agentMessageSource: AgentMessageSource, conversationId: String) {
    public val agentDisplayName: String
    
    public val agentId: String
    
    public val agentMessageSource: AgentMessageSource
    
    public val conversationId: String
    
    init {
        this.agentDisplayName = agentDisplayName
        this.agentId = agentId
        this.agentMessageSource = agentMessageSource
        this.conversationId = conversationId
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConversationServedByAgentDetails) {
            return false
        }
        if (this.agentDisplayName != other.agentDisplayName) {
            return false
        }
        if (this.agentId != other.agentId) {
            return false
        }
        // The message source is compared by reference, not with equals.
        if (this.agentMessageSource !== other.agentMessageSource) {
            return false
        }
        if (this.conversationId != other.conversationId) {
            return false
        }
        return true
    }
    
    public override fun hashCode(): Int {
        val displayNameHash: Int = this.agentDisplayName.hashCode()
        val agentIdHash: Int = this.agentId.hashCode()
        val sourceHash: Int = this.agentMessageSource.hashCode()
        // The fields fold in order as ((nameHash * 31 + idHash) * 31 + sourceHash) * 31 +
        // conversationHash.
        return (sourceHash + (displayNameHash * 31 + agentIdHash) * 31) * 31 + this.conversationId.hashCode()
    }
    
    /**
     * This produces text such as "ConversationServedByAgentDetails(agentDisplayName=...,
     * agentId=..., agentMessageSource=..., conversationId=...)".
     */
    public override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        builder.append("ConversationServedByAgentDetails(agentDisplayName=")
        builder.append(this.agentDisplayName)
        builder.append(", agentId=")
        builder.append(this.agentId)
        builder.append(", agentMessageSource=")
        builder.append(this.agentMessageSource)
        builder.append(", conversationId=")
        builder.append(this.conversationId)
        builder.append(")")
        return builder.toString()
    }
}
