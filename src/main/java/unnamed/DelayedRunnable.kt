/*
 * Base Runnable with a mutable millisecond delay and repeating flag, defaulting to 0 and false.
 */
package unnamed

abstract class DelayedRunnable(
    @JvmField
    var delayMillis: Long = 0L,
    @JvmField
    var repeating: Boolean = false
) : Runnable
