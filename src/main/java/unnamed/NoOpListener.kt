package unnamed

/**
 * A listener that ignores every call.
 */
class NoOpListener : IntListener {
    /**
     * Intentionally ignores state changes.
     */
    override fun onChanged(state: Int) {
        // Nothing
    }
}
