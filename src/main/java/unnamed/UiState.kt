/*
 * Defines a sealed UI state with two singleton cases, Idle and Error, both built on BaseState.
 */
package unnamed

sealed class UiState : BaseState() {

    object Idle : UiState()

    object Error : UiState()
}
