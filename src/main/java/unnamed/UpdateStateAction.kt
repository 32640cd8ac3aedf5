/*
 * Copies new state, tag, type, value and args onto the target. Only a change of state identity or
 * a change of tag counts as invalidating, and then any pending item is disposed, cleared and the
 * target refreshed.
 */
package unnamed

class UpdateStateAction(
    val target: StateTarget,
    val newType: ValueType,
    val newState: ScopeOwner,
    val newTag: String,
    val newValue: Any?,
    val newArgs: Array<Any?>
) : () -> Unit {
    override fun invoke() {
        var invalidate = false
        if (target.state !== newState) {
            target.state = newState
            invalidate = true
        }
        if (target.tag != newTag) {
            target.tag = newTag
            invalidate = true
        }
        // These three fields are written every time but never cause a refresh on their own.
        target.type = newType
        target.value = newValue
        target.args = newArgs
        if (target.pending != null && invalidate) {
            target.pending!!.dispose()
            target.pending = null
            target.refresh()
        }
    }
}
