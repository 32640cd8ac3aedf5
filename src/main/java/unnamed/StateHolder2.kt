/*
 * Holds one screen state, a new default ScreenState when none is passed.
 */
package unnamed

class StateHolder2(
    @JvmField val state: ScreenState = ScreenState()
)
