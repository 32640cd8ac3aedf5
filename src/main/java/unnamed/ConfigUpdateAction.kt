package unnamed

/**
 * Replaces a rendering's state with one built from the given index range, page size and messages.
 */
class ConfigUpdateAction(
    private val startIndex: Int,
    private val endIndex: Int,
    private val pageSize: Int,
    private val items: List<ConversationScreenMessage>
) : Function1<ContentRendering, ContentRendering> {
    override fun invoke(rendering: ContentRendering): ContentRendering {
        // A fresh builder is used, so fields of the incoming rendering other than state are not
        // carried over.
        val builder = ContentRendering.Builder()
        val stateUpdate = ConversationStateUpdater2(startIndex, endIndex, pageSize, items)

        builder.state = stateUpdate.invoke(builder.state)

        return ContentRendering(builder)
    }
}
