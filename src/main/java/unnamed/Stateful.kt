/*
 * Gives implementers a read-only UiState for others to observe.
 */
package unnamed

interface Stateful {
    val state: UiState
}
