package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

internal class DecoratedMarginSpan(
    private val shape: Shape,
    private val strokeWidth: Float,
    private val cornerRadius: Float,
    gap: Float,
    private val alpha: Float,
    private val style: Brush,
    private val gravity: Density,
    measuredWidth: Float,
) : LeadingMarginSpan {
    /**
     * The span's own space is the stroke width plus the gap, rounded; for example, 2.4 + 3.3 = 5.7
     * gives 6.
     */
    private val startPx: Int = (strokeWidth + gap).roundToInt()
    /**
     * This is negative when the measured width is smaller than the start offset; for example, 4 -
     * 6 gives -2.
     */
    private val widthPx: Int = measuredWidth.roundToInt() - startPx

    /**
     * Returns the extra margin the shape needs beyond its start offset.
     *
     * @param first true if the span is first rendering a line.
     * @return the margin size, or 0 when no extra room is needed.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        // For example, widthPx -2 asks for a 2 px margin, while widthPx 0 or more asks for none.
        return if (widthPx >= 0) 0 else abs(widthPx)
    }

    /**
     * Draws the shape in the leading margin of the line where the span starts.
     *
     * @param c Canvas to render to.
     * @param p the target paint.
     * @param x the first margin offset in pixels.
     * @param dir the base paragraph direction.
     * @param top the top of the line.
     * @param baseline the baseline of the line.
     * @param bot the bottom of the line.
     * @param text   the text.
     * @param start  the start index of the line in the text.
     * @param end    the end index of the line in the text.
     * @param first  true if the span is first rendering a line.
     * @param layout the text layout.
     */
    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bot: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        c ?: return
        val centerY = (top + bot).toFloat() / 2.0f
        // Steps back by the start offset but never goes past the canvas's left edge.
        val left = (x - startPx).coerceAtLeast(0)
        // The text must be Spanned, or this cast throws.
        val spanned = text as Spanned
        // Draws only on the line where the span starts, so a wrapped paragraph gets one shape.
        if (spanned.getSpanStart(this) == start && p != null) {
            // The paint is shared, so its style is restored after drawing.
            val saveStyle = p.style

            when (style) {
                RequestDefaults -> {
                    p.style = Paint.Style.FILL
                }
                is ColorFilterHolder -> {
                    p.style = Paint.Style.STROKE
                    p.strokeWidth = style.strokeWidth
                    p.strokeMiter = style.strokeMiter
                    // Unknown cap or join codes fall back to BUTT and MITER, the Paint defaults.
                    p.strokeCap = when (style.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    p.strokeJoin = when (style.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    p.pathEffect = null
                }
            }

            MarginDrawAction(
                span = this,
                // both floats packed into one long, the first in the high 32 bits
                sizePacked = (strokeWidth.toRawBits().toLong() shl 32) or
                    (cornerRadius.toRawBits().toLong() and 0xffffffffL),
                dir = dir,
                c = c,
                p = p,
                x = left,
                centerY = centerY,
            ).apply {
                // A NaN alpha leaves the paint's alpha unchanged; otherwise, for example, 0.5
                // gives round(127.5) = 128, and the old alpha is restored after drawing.
                if (!alpha.isNaN()) {
                    val savedAlpha = p.alpha
                    p.alpha = round(alpha * 255.0f).toInt()
                    invoke()
                    p.alpha = savedAlpha
                } else {
                    invoke()
                }
            }

            p.style = saveStyle
        }
    }
}
