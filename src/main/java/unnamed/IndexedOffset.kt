/*
 * Exposes a count, an offset and an index as read-only integers.
 */
package unnamed

interface IndexedOffset {
    val count: Int
    val offset: Int
    val index: Int
}
