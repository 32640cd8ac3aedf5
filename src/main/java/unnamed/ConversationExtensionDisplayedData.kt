/*
 * Holds a conversation id and a URL; toString prints them under the name
 * ConversationExtensionDisplayedDetails.
 */
package unnamed

data class ConversationExtensionDisplayedData(
    val conversationId: String,
    val url: String
) {
    override fun toString(): String {
        return "ConversationExtensionDisplayedDetails(conversationId=$conversationId, url=$url)"
    }
}
