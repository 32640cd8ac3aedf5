/*
 * Computes which lazy-list indices stay active: pinned items that lie outside the visible range,
 * followed by every index in that range. The visible range runs from the smallest interval start
 * to the largest interval end, clipped to the last item.
 */
package unnamed

import java.util.NoSuchElementException

import kotlin.ranges.IntRange

fun calculatePinnedIndices(
    itemsProvider: ItemsProvider,
    pinnedItemList: PinnedItemList,
    intervalForVisibleItems: VisibleIntervalInfo
) : List<Int> {
    val intervals = intervalForVisibleItems.intervals
    if(intervals.size == 0 && pinnedItemList.items.isEmpty()) {
        // we don't have any pinned items and there are no visible item intervals.
        return emptyList()
    }
    val pinnedItems = mutableListOf<Int>()
    val visibleIntervals = if (intervalForVisibleItems.intervals.size != 0) {
        // smallest start index among the intervals
        if (intervals.size == 0) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        // The minimum start is seeded from the first interval; the emptiness guard above cannot
        // trigger because size is nonzero in this branch.
        var intervalMin = (intervals.content[0] as VisibleIntervalInfo.Interval).start
        for (i in 0 until intervals.size) {
            val start = (intervals.content[i] as VisibleIntervalInfo.Interval).start
            if (start < intervalMin) {
                intervalMin = start
            }
        }
        if (intervalMin < 0) {
            failPrecondition("negative minIndex")
        }
        // largest end index among the intervals
        if (intervals.size == 0) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        var intervalMax = (intervals.content[0] as VisibleIntervalInfo.Interval).end
        for (i in 0 until intervals.size) {
            val end = (intervals.content[i] as VisibleIntervalInfo.Interval).end
            if (end > intervalMax) {
                intervalMax = end
            }
        }
        // Example: intervals 3..7 and 10..15 with itemCount 12 give 3..11. The gap 8..9 is
        // included because only the extremes are used.
        intervalMin..minOf(intervalMax, itemsProvider.itemCount - 1)
    } else {
        IntRange.EMPTY
    }
    for (i in 0 until pinnedItemList.items.size) {
        val entry = pinnedItemList.get(i)
        val key = entry.key
        // The entry's current position is resolved from its key together with its last known
        // index, since items may have moved.
        val index = findIndexByKey(entry.index, itemsProvider, key)

        // Pinned indices inside the visible range are skipped so they are not added twice, and
        // out-of-bounds results are dropped.
        if (
            (index !in visibleIntervals) &&
            index in 0 until itemsProvider.itemCount
        ) {
            pinnedItems.add(index)
        }
    }
    // Visible indices come after the pinned ones. An empty range adds nothing.
    for (index in visibleIntervals) {
        pinnedItems.add(index)
    }
    return pinnedItems
}
