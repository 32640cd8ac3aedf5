/*
 * Declares a read-only indexed list and a nested view type that shows a window of another such
 * list without copying it. The view checks its bounds once at construction and shifts every index
 * by its offset into the source.
 */
package unnamed

interface IndexedList<out E> : List<E> {

    class SubList<E>(
        val source: IndexedList<E>,
        val offset: Int,
        toIndex: Int
    ) : AbstractList<E>(), IndexedList<E> {
        override val size: Int

        init {
            IndexChecks.checkRangeIndexes(offset, toIndex, source.size)
            size = toIndex - offset
        }

        override fun get(index: Int): E {
            // The index is checked against the view's own size, so reads past the window fail even
            // when the source has more elements.
            IndexChecks.checkElementIndex(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, size)
            // Views stay one level deep. Taking 1 until 3 from a view at offset 2 makes a new view
            // over source range 3 until 5.
            return SubList(source, fromIndex + offset, offset + toIndex)
        }
    }

}
