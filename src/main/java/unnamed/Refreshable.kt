/*
 * Contract for objects that can be told to refresh themselves.
 */
package unnamed

interface Refreshable {
    fun refresh()
}
