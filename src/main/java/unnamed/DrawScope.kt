/*
 * Declares drawing operations over a draw context whose sizes, offsets and centers are packed as
 * Long values holding two floats: width or x in the high 32 bits, height or y in the low 32 bits.
 * Implementations supply the primitives, and size and center are read from drawContext on each
 * access. The companion's static helpers fill in defaults chosen by a bit mask and then call one
 * primitive. offsetSize gives the space left between an offset and the scope's size.
 */
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal interface DrawScope : Density {
    val drawContext: CanvasDrawer.DrawContext

    val layoutDirection: LayoutDirection

    /**
     * Not cached: each read reflects the drawContext's current size.
     */
    val size: Long get() = drawContext.size

    val center: Long get() = centerOf(drawContext.size)

    fun drawRoundRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle
    )

    fun drawImageWithBrush(
        image: ImageBitmap,
        style: DrawStyle,
        colorFilter: ColorFilterParams?
    )

    fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        style: DrawStyle,
        blendMode: Int
    )

    fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    )

    fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float)

    fun drawRectWithBrush(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle
    )

    fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: DrawStyle
    )

    fun drawBitmap(bitmap: Bitmap, dstOffset: Long, dstSize: Long, alpha: Float, filterQuality: Float)

    fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ) {
        // A scope that doesn't override this draws through the overload without filterQuality.
        drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    // In the helpers below, each set bit of mask selects the default value of its parameter.
    companion object {
        // Bit 4 sets alpha to 1, bit 8 sets Fill and bit 0x20 sets blend mode 3. Without 0x20 the
        // blend mode is 0, because no blendMode parameter is taken.
        @JvmStatic
        fun drawPathWithDefaults(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: Stroke, mask: Int) {
            scope.drawPath(
                path,
                brush,
                if ((mask and 4) != 0) 1.0f else alpha,
                if ((mask and 8) != 0) Fill else style,
                if ((mask and 0x20) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun drawImageFilled(scope: LayoutDrawScope, image: ImageBitmap, colorFilter: ColorFilterParams?) {
            scope.drawImageWithBrush(image, Fill, colorFilter)
        }

        // Alpha is always 1. Bit 2 moves topLeft to 0, bit 4 sizes the rectangle to reach from
        // that offset to the scope's edge, and bit 0x20 sets Fill.
        @JvmStatic
        fun drawRoundRectWithDefaults(
            scope: LayoutDrawScope,
            brush: Brush,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            style: DrawStyle,
            mask: Int
        ) {
            // The offset is settled first because the default size depends on it.
            val offset = if ((mask and 2) != 0) 0L else topLeft
            scope.drawRoundRect(
                brush,
                offset,
                if ((mask and 4) != 0) offsetSize(scope.size, offset) else size,
                cornerRadius,
                1.0f,
                if ((mask and 0x20) != 0) Fill else style
            )
        }

        // Always drawn from offset 0 with Fill. Bit 4 uses the scope's whole size, and bit 0x40
        // sets blend mode 3, otherwise 0.
        @JvmStatic
        fun drawRectWithDefaults(scope: DrawScope, color: Long, size: Long, mask: Int) {
            scope.drawRect(
                color,
                0L,
                if ((mask and 4) != 0) offsetSize(scope.size, 0L) else size,
                Fill,
                if ((mask and 0x40) != 0) 3 else 0
            )
        }

        // Bits 2, 4, 8 and 0x10 default topLeft to 0, size to the rest of the scope, alpha to 1
        // and style to Fill.
        @JvmStatic
        fun drawRectWithBrushDefaults(
            scope: DrawScope,
            brush: Brush,
            topLeft: Long,
            size: Long,
            alpha: Float,
            style: DrawStyle,
            mask: Int
        ) {
            val offset = if ((mask and 2) != 0) 0L else topLeft
            scope.drawRectWithBrush(
                brush,
                offset,
                if ((mask and 4) != 0) offsetSize(scope.size, offset) else size,
                if ((mask and 8) != 0) 1.0f else alpha,
                if ((mask and 0x10) != 0) Fill else style
            )
        }

        // Bit 2 zeroes srcOffset, bit 8 zeroes dstOffset, and bit 0x10 makes the destination the
        // source size, so the image is copied unscaled. Bit 0x20 sets alpha to 1, 0x40 sets Fill,
        // 0x100 sets blend mode 3 and 0x200 sets filter quality 1. colorFilter and srcSize are
        // always passed through.
        @JvmStatic
        fun drawImageRectWithDefaults(
            scope: DrawScope,
            image: ImageBitmap,
            srcOffset: Long,
            srcSize: Long,
            dstOffset: Long,
            dstSize: Long,
            alpha: Float,
            style: DrawStyle,
            colorFilter: ColorFilter?,
            blendMode: Int,
            filterQuality: Int,
            mask: Int
        ) {
            scope.drawImageRect(
                image,
                if ((mask and 2) != 0) 0L else srcOffset,
                srcSize,
                if ((mask and 8) != 0) 0L else dstOffset,
                if ((mask and 0x10) != 0) srcSize else dstSize,
                if ((mask and 0x20) != 0) 1.0f else alpha,
                if ((mask and 0x40) != 0) Fill else style,
                colorFilter,
                if ((mask and 0x100) != 0) 3 else blendMode,
                if ((mask and 0x200) != 0) 1 else filterQuality
            )
        }

        /**
         * Subtracts the packed offset from the packed size, component by component.
         */
        @JvmStatic
        fun offsetSize(size: Long, offset: Long): Long {
            // Unpacks the high halves as floats and subtracts: a size 100 wide with offset x 10
            // leaves 90, and with the height below giving 50 minus 5 = 45, the result packs back
            // as (90, 45).
            val width = Float.fromBits((size shr 32).toInt()) - Float.fromBits((offset shr 32).toInt())
            val height = Float.fromBits((size and 0xffffffffL).toInt()) - Float.fromBits((offset and 0xffffffffL).toInt())
            // Masking the low half keeps a negative height's sign-extended bits from overwriting
            // the width in the high half.
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun drawWithFill(drawer: OutlineDrawer, source: androidx.compose.ui.graphics.a, offset: Long) {
            drawer.draw(source, offset, Fill)
        }

        // Bit 4 centers the circle on the scope's current center, and the style is always Fill.
        @JvmStatic
        fun drawCircleWithDefaults(scope: DrawScope, color: Long, radius: Float, center: Long, mask: Int) {
            scope.drawCircle(
                color,
                radius,
                if ((mask and 4) != 0) scope.center else center,
                Fill
            )
        }
    }
}
