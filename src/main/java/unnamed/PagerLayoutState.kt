/*
 * Groups the helpers for one pager (page size tracking, fling handling and snap offsets) sized
 * from the initial page count, together with a drag flag and a pending value.
 */
package unnamed

import androidx.compose.foundation.pager.g

internal class PagerLayoutState(
    initialPageCount: Int,
    flingFriction: Float,
    val pagerState: g,
) {
    val pageSizeTracker = PageSizeTracker(initialPageCount)
    val flingController = FlingController(flingFriction)
    val snapOffsets = SnapOffsets(initialPageCount)

    var isDragging = false
    var pendingValue: Any? = null
}
