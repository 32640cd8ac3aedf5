/*
 * Single-method interface whose init returns a function that takes a ValueChangeListener.
 */
package unnamed

fun interface ViewInitializer {
    fun init(): ((ValueChangeListener) -> Unit)
}
