/*
 * Nullable background and dot colors for a typing indicator cell.
 */
package unnamed

data class TypingIndicatorCellState(
    val backgroundColor: Int?,
    val dotColor: Int?
)
