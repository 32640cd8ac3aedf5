/*
 * Reason a metadata request failed, with an optional conversation id.
 */
package unnamed

data class MetadataFailureDetails(
    @JvmField val conversationId: String?,
    @JvmField val reason: String,
)
