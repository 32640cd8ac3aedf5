/*
 * Always-active incomplete state that is its own list head, so list() returns this same instance.
 */
package unnamed

class ActiveScope : LinkedListHead(), IncompleteState {

    override fun list(): ActiveScope = this

    override fun isActive(): Boolean = true
}
