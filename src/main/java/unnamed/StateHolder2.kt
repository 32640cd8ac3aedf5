package unnamed

/**
 * Defaults to a new ScreenState when none is given.
 */
class StateHolder(
    @JvmField val state: ScreenState = ScreenState()
)
