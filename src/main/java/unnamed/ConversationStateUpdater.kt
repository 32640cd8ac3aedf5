package unnamed

import zendesk.conversationkit.android.model.k

// Returns a new file rendering built from the given one, with an updated cell state and cell click handler
internal class ConversationStateUpdater(
    private val cellModel: k.d,
    private val cellIndex: Int,
    private val cellCount: Int,
    private val cellClickOwner: FileMessageContainer,
    private val onCellClick: (String) -> Unit,
) : (Rendering) -> Rendering {
    override fun invoke(rendering: Rendering): Rendering {
        // Changes are made on a builder copy, so the passed rendering object itself is not
        // mutated.
        val updatedRendering = rendering.toBuilder()
        // cellIndex and cellCount go to CellStateUpdate along with the model and owner.
        updatedRendering.state = CellStateUpdate(cellModel, cellIndex, cellCount, cellClickOwner).invoke(updatedRendering.state)
        // Replaces any earlier click handler with one that forwards to onCellClick.
        updatedRendering.onCellClicked = CellClickHandler(0, cellClickOwner, onCellClick)
        return updatedRendering.build()
    }
}
