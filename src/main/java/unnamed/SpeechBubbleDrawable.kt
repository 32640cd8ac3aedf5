package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A speech bubble in one [color]: a rounded box with a tip at the middle of its bottom edge. Its
 * padding keeps content inside the box and above the tip.
 */
class SpeechBubbleDrawable(context: Context) : Drawable() {
    private val density = context.resources.displayMetrics.density
    private val radius = 4 * density
    private val tipHeight = 6 * density
    private val inset = (6 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The box stops tipHeight above the bottom to leave room for the tip: 6 dp, for example 18
        // px at density 3.
        val box = RectF(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom - tipHeight)
        path.reset()
        // The box and the tip go into one path, which is filled once with the same paint.
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        val centerX = box.centerX()
        // The tip's base is 2 × tipHeight wide and centred on the box. Its point touches the
        // bottom of the bounds.
        path.moveTo(centerX - tipHeight, box.bottom)
        path.lineTo(centerX, b.bottom.toFloat())
        path.lineTo(centerX + tipHeight, box.bottom)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun getPadding(padding: Rect): Boolean {
        // The bottom padding adds the tip height (truncated) to the inset, so content stays clear
        // of the tip.
        padding.set(inset, inset, inset, inset + tipHeight.toInt())
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
