package unnamed

/**
 * A Throwable that can create a copy of itself.
 */
interface CopyableThrowable<T> where T : Throwable, T : CopyableThrowable<T> {
    /**
     * Create a copy of this Throwable.
     * @return the copy of this Throwable, or null.
     */
    fun createCopy(): T?
}
