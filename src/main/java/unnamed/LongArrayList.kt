/*
 * Appends primitive longs into a backing array that grows only when full.
 */
package unnamed

class LongArrayList(
    capacity: kotlin.Int,
) : LongList() {

    init {
        content = if (capacity == 0) EmptyLongArray else LongArray(capacity)
    }

    fun internalAppendLong(element: kotlin.Long) {
        val oldSize = size
        val newSize = oldSize + 1
        if (content.size < newSize) {
            // Grows by half: a full capacity of 4 becomes 6, while at capacity 1 newSize 2 wins
            // over 1*3/2.
            val newCapacity = kotlin.math.max(newSize, content.size * 3 / 2)
            content = this.content.copyOf(newCapacity)
        }
        this.content[oldSize] = element
        size = newSize
    }
}
