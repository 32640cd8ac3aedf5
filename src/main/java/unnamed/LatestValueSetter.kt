/*
 * Function that stores its argument as the offsetProvider of the current target, if one exists.
 */
package unnamed

class LatestValueSetter(val target: TargetOwner) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as OffsetProvider?
        val observer = target.currentTarget()
        if (observer != null) observer.offsetProvider = value
        return Unit
    }
}
