/*
 * Wraps the outcome of one lazy list measure pass, including visible items, viewport offsets,
 * scroll values and counts. It serves these through MeasuredLayout and LazyListPositionedItem, and
 * hands size, placement and alignment lines on to measureResult. withOffset applies a small scroll
 * without measuring again: it moves the existing items in place and returns a new instance that
 * shares the same item list. It returns null without touching any item when a remeasure is pending
 * or the shift would leave the first item's bounds or the viewport.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import kotlin.math.min

class LazyListMeasuredLine constructor(
    val firstVisibleItem: LazyListMeasuredItem?,
    val scrollOffset: Int,
    val canScrollForward: Boolean,
    val consumedScroll: Float,
    val measureResult: MeasuredLayout,
    val scrollBack: Float,
    val needsRemeasure: Boolean,
    val coroutineScope: CoroutineScopeProvider,
    val density: Density,
    val constraints: Long,
    private val visibleItems: List<LazyListMeasuredItem>,
    private val viewportStartOffset: Int,
    private val viewportEndOffset: Int,
    private val totalItemsCount: Int,
    private val orientation: Orientation,
    private val afterContentPadding: Int,
    private val spacing: Int,
) : MeasuredLayout, LazyListPositionedItem {

    override fun getOrientation(): Orientation = orientation

    /**
     * Width goes in the high 32 bits and height in the low 32, so width 1080 and height 1920 give
     * (1080 shl 32) or 1920.
     */
    override fun getViewportSize(): Long =
        (measureResult.getWidth().toLong() shl 32) or (measureResult.getHeight().toLong() and 0xFFFFFFFFL)

    override fun getAfterContentPadding(): Int = afterContentPadding

    /**
     * This is the negated start offset, so a viewportStartOffset of -24 reports 24.
     */
    override fun getBeforeContentPadding(): Int = -viewportStartOffset

    override fun place() = measureResult.place()

    override fun getViewportEndOffset(): Int = viewportEndOffset

    override fun getTotalItemsCount(): Int = totalItemsCount

    override fun getHeight(): Int = measureResult.getHeight()

    override fun getWidth(): Int = measureResult.getWidth()

    override fun getPlacementBlock(): (PositionProvider.() -> Unit)? =
        measureResult.getPlacementBlock()

    override fun getSpacing(): Int = spacing

    override fun getViewportStartOffset(): Int = viewportStartOffset

    override fun getVisibleItems(): List<LazyListMeasuredItem> = visibleItems

    override fun getAlignmentLines(): Map<AlignmentLine, Int> = measureResult.getAlignmentLines()

    /**
     * Returns a copy shifted by [offset] without remeasuring, or null when the shift
     * cannot be applied to the current items.
     */
    fun withOffset(offset: Int, applyScrollDelta: Boolean): LazyListMeasuredLine? {
        if (needsRemeasure || visibleItems.isEmpty()) return null
        val firstVisibleItem = firstVisibleItem ?: return null
        val itemSize = firstVisibleItem.mainAxisSizeWithSpacings
        // A positive offset lowers the scroll offset, which must stay in [0, itemSize). With
        // scrollOffset 30, offset 10 gives 20; offset -80 with itemSize 100 gives 110 and returns
        // null.
        val newScrollOffset = scrollOffset - offset

        if (newScrollOffset < 0 || newScrollOffset >= itemSize) return null
        val firstItem = visibleItems.first()
        val lastItem = visibleItems.last()
        if (firstItem.nonScrollable || lastItem.nonScrollable) return null

        // the shift must leave the first and last items inside the viewport bounds
        val fits = if (offset < 0) {
            // Moving back needs room at both ends. A first item at -20 with size 100 and start 0
            // leaves 80, and a last item at 900 with size 100 and end 960 leaves 40. So -30 fits
            // and -50 does not.
            min(
                firstItem.offset + firstItem.mainAxisSizeWithSpacings - viewportStartOffset,
                lastItem.offset + lastItem.mainAxisSizeWithSpacings - viewportEndOffset
            ) > -offset
        } else {
            // Moving forward: with start 0 and the first item at -20 the room is 20, and with end
            // 960 and the last item at 900 it is 60. So 15 fits and 25 does not.
            min(viewportStartOffset - firstItem.offset, viewportEndOffset - lastItem.offset) > offset
        }
        if (!fits) return null

        for (i in visibleItems.indices) {
            val placement = visibleItems[i]
            val bit = placement.isVertical
            val shift = placement.placeableOffsets

            if (!placement.nonScrollable) {
                placement.offset = placement.offset + offset
                // placeableOffsets holds pairs, and only main-axis entries move: odd indices when
                // isVertical, even ones otherwise. So vertical [x0,y0,x1,y1] shifts y0 and y1.
                for (j in shift.indices) {
                    val sign = j % 2
                    if (if (bit) sign != 0 else sign == 0) shift[j] += offset
                }

                if (applyScrollDelta) {
                    for (j in 0 until placement.placeables.size) {
                        val animator = placement.animator
                        val info = animator.a.d(placement.key) as LazyLayoutItemAnimator.b_2?
                        val animation: LazyLayoutItemAnimation? = info?.a?.get(j)
                        if (animation != null) {
                            val q = animation.h
                            val x: Int
                            val y: Int
                            if (bit) {
                                // h packs two 32-bit halves. The offset goes to the low half when
                                // isVertical and to the high half otherwise.
                                x = (q shr 32).toInt()
                                y = (q and 0xffffffffL).toInt() + offset
                            } else {
                                x = (q shr 32).toInt() + offset
                                y = (q and 0xffffffffL).toInt()
                            }
                            // Masking keeps a negative y from sign-extending over the high half.
                            animation.h = (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
                        }
                    }
                }
            }
        }

        // Once forward scrolling is possible it stays possible; otherwise a positive offset
        // enables it.
        val canScrollForward =
            if (canScrollForward) true else offset > 0
        // offset becomes consumedScroll, and the other fields carry over, including the already
        // shifted items.
        return LazyListMeasuredLine(
            firstVisibleItem = this.firstVisibleItem,
            scrollOffset = newScrollOffset,
            canScrollForward = canScrollForward,
            consumedScroll = offset.toFloat(),
            measureResult = measureResult,
            scrollBack = scrollBack,
            needsRemeasure = needsRemeasure,
            coroutineScope = coroutineScope,
            density = density,
            constraints = constraints,
            visibleItems = visibleItems,
            viewportStartOffset = viewportStartOffset,
            viewportEndOffset = viewportEndOffset,
            totalItemsCount = totalItemsCount,
            orientation = orientation,
            afterContentPadding = afterContentPadding,
            spacing = spacing,
        )
    }
}
