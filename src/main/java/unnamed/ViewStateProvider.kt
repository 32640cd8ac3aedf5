/*
 * Exposes one read-only ViewState to whoever holds the implementer.
 */
package unnamed

interface ViewStateProvider {

    val state: ViewState
}
