package unnamed

/**
 * A shared two-int buffer for View.getLocationInWindow/getLocationOnScreen calls made on the main
 * thread; callers copy the values out before the next call.
 */
object LocationBuffer {
    @JvmField
    val location = IntArray(2)
}
