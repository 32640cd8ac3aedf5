/*
 * Adapts a Compose LazyListState to ScrollMetrics, reading each value from the current layout info
 * on every access.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState

class LazyListScrollInfo(
    val lazyListState: LazyListState,
) : ScrollMetrics {
    override val itemCount: Int
        get() = lazyListState.layoutInfo.totalItemsCount

    /**
     * Estimates how many items fit in the viewport by dividing its main-axis size by the average
     * visible item size plus spacing. The result is 0 when nothing is visible and at least 1
     * otherwise. Example: a viewport of 1000 with visible sizes 180, 200 and 220 gives an average
     * of 200; adding spacing 50 gives 250, so 4.
     */
    override val itemsPerPage: Int
        get() {
            if (lazyListState.layoutInfo.visibleItemsInfo.isEmpty()) return 0
            val layoutSize = lazyListState.layoutInfo.let { info ->
                if (info.orientation == Orientation.Vertical) info.viewportSize.height else info.viewportSize.width
            }
            val avg = lazyListState.layoutInfo.let { info ->
                val itemsSize = info.visibleItemsInfo.sumOf { it.size }
                val itemsCount = info.visibleItemsInfo.size
                itemsSize / itemsCount
            }
            val estimatedItemSize = avg + lazyListState.layoutInfo.mainAxisItemSpacing
            return if (estimatedItemSize == 0) 1 else (layoutSize / estimatedItemSize).takeIf { it >= 1 } ?: 1
        }
    override val hasItems: Boolean
        get() = lazyListState.layoutInfo.visibleItemsInfo.isNotEmpty()
    override val firstVisibleIndex: Int
        get() = lazyListState.firstVisibleItemIndex.coerceAtLeast(0)
    override val lastVisibleIndex: Int
        get() = minOf(itemCount - 1, lazyListState.layoutInfo.visibleItemsInfo.last().index)
}
