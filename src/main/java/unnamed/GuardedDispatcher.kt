/*
 * Forwards previous and current values to the delegate only while the guard's reference holds this
 * instance.
 */
package unnamed

@Deprecated("")
class GuardedDispatcher(val guard: go9, val delegate: qh7) {
    fun dispatch(previous: yn9?, current: yn9) {
        if (guard.b.get() == this) {
            delegate.d(previous, current)
        }
    }
}
