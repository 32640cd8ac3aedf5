/*
 * Builds a new ContentRendering. Its state is the incoming state passed through a
 * ConversationStateUpdater2 built from the stored index range, page size and messages. Every other
 * field comes from a fresh builder.
 */
package unnamed

class ConfigUpdateAction(
    private val startIndex: Int,
    private val endIndex: Int,
    private val pageSize: Int,
    private val items: List<ConversationScreenMessage>
) : Function1<ContentRendering, ContentRendering> {
    override fun invoke(rendering: ContentRendering): ContentRendering {
        // The update starts from the incoming rendering's state, not the builder's default.
        val builder = ContentRendering.Builder()
        builder.state = rendering.state
        val stateUpdate = ConversationStateUpdater2(startIndex, endIndex, pageSize, items)

        // The updater runs exactly once per invoke, on the copied state.
        builder.state = stateUpdate.invoke(builder.state)

        return ContentRendering(builder)
    }
}
