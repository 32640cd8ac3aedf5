package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

class FixedLineHeightSpan(private val lineHeight: Float) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val currentHeight: Int = fm.descent - fm.ascent
        // A zero or negative height is left unchanged, which also avoids dividing by zero.
        if (currentHeight <= 0) return

        // A fractional height rounds up, so 20.3 becomes 21.
        val targetHeight = ceil(lineHeight.toDouble()).toFloat().toInt()

        // Scale the descent proportionally and put the rest of the target height above the baseline
        val ratio = (1.0f * targetHeight / currentHeight)
        fm.descent = ceil(fm.descent.toDouble() * ratio).toInt()
        // Example: ascent -16 and descent 4 with target 30 give a ratio of 1.5, descent 6 and
        // ascent -24.
        fm.ascent = fm.descent - targetHeight
    }
}
