/*
 * Holds a current StoreState; combine returns null unless an implementer overrides it.
 */
package unnamed

public interface StateStore {

    fun current(): StoreState

    fun apply(newState: StoreState)

    fun combine(a: StoreState, b: StoreState, c: StoreState): StoreState? = null
}
