/*
 * Builds a cursor rectangle for an offset in transformed text. The offset is mapped through
 * offsetMapping, the measurer gives its bounds, and the width comes from the receiver. When
 * lazyLayoutSemantics is true, the horizontal edges are mirrored against verticalPadding.
 */
package unnamed

import androidx.compose.ui.layout.s

object PlacementBounds
{
    @JvmStatic
    fun s.a.placeBounds(firstOrScheme: Int, text: TransformedText, measurer: Measurable2?, lazyLayoutSemantics: Boolean, verticalPadding: Int): Bounds
    {
        val cursorRect: Bounds
        if (measurer != null)
        {
            val caretOffset = text.offsetMapping.originalToTransformed(firstOrScheme)
            val annotationRange = measurer.getBounds(caretOffset)
            cursorRect = annotationRange
        }
        else
        {
            // With no measurer, EMPTY bounds are used, so a rectangle is still returned.
            cursorRect = Bounds.EMPTY
        }
        val cursorLeft = cursorRect.left
        val cursorWidth = this.s0(DimensionHolder.OFFSET)
        // Example: verticalPadding 100, left 10, width 2 gives edges 88 and 90 when true, and 10
        // and 12 when false.
        val cursorRight = if (lazyLayoutSemantics) verticalPadding - cursorLeft - cursorWidth else cursorLeft
        val cursorLeft2 = if (lazyLayoutSemantics)
        {
            verticalPadding - cursorLeft
        }
        else
        {
            cursorLeft + cursorWidth
        }
        // Top and bottom are copied from the measured rectangle unchanged.
        val cursorTop = cursorRect.top
        val cursorBottom = cursorRect.bottom
        val bounds = Bounds(cursorRight, cursorTop, cursorLeft2, cursorBottom)
        return bounds
    }
}
