/*
 * Immutable value holder for unread message counts, with equality and hashing over all three
 * fields.
 */
package unnamed

public class ConversationUnreadCount(
    public val totalUnreadMessagesCount: Int,
    public val conversationId: String,
    public val unreadCountInConversation: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationUnreadCount) return false

        if (totalUnreadMessagesCount != other.totalUnreadMessagesCount) return false
        if (conversationId != other.conversationId) return false
        if (unreadCountInConversation != other.unreadCountInConversation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalUnreadMessagesCount
        // The hash uses the same fields that equals compares, so equal instances hash alike.
        // Example: total 2, id hash h and unread 1 give (31*2 + h)*31 + 1 = 1923 + 31h, wrapping
        // on Int overflow.
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + unreadCountInConversation
        return result
    }

    override fun toString(): String {
        return "ConversationUnreadCountChange(totalUnreadMessagesCount=${ totalUnreadMessagesCount }, conversationId=${ conversationId }, unreadCountInConversation=${ unreadCountInConversation })"
    }
}
