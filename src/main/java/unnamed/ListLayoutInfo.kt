/*
 * Describes a scrolled list's layout. Orientation, offset, paddings and spacing default to
 * vertical and zero, while implementers must supply the viewport size, first visible index, item
 * count and visible items.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

interface ListLayoutInfo {

    fun getOrientation(): Orientation = Orientation.Vertical

    fun getScrollOffset(): Long = 0L

    fun getBeforeContentPadding(): Int = 0

    fun getAfterContentPadding(): Int = 0

    fun getSpacing(): Int = 0

    fun getViewportSize(): Int

    fun getFirstVisibleIndex(): Int

    fun getItemCount(): Int

    fun getVisibleItems(): List<IndexedOffset>

}
