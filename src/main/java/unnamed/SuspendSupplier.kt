/*
 * A FlowSource that a coroutine can ask for a T, or null.
 */
package unnamed

internal interface SuspendSupplier<T> : FlowSource {
    suspend fun fetch(): T?
}
