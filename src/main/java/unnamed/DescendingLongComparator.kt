package unnamed

class DescendingLongComparator : Comparator<SortableItem> {
    override fun compare(
        first: SortableItem,
        second: SortableItem
    ): Int {
        // An item with a null c sorts ahead of every other item.
        val firstValue = first.c ?: return -1
        val secondValue = second.c ?: return 1
        // Arguments are swapped so larger values come first.
        return secondValue.compareTo(firstValue)
    }
}
