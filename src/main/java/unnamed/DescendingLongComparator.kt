/*
 * Orders SortableItem values by c from largest to smallest; items whose c is null sort before all
 * others and tie with each other.
 */
package unnamed

class DescendingLongComparator : Comparator<SortableItem> {
    override fun compare(
        first: SortableItem,
        second: SortableItem
    ): Int {
        val firstValue = first.c ?: return if (second.c == null) 0 else -1
        val secondValue = second.c ?: return 1
        return secondValue.compareTo(firstValue)
    }
}
