package unnamed

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * 返回 alpha 通道乘以 [alpha] 后的同一颜色。
 */
fun withAlpha(color: Int, alpha: Float): Int =
    Color.argb(
        (Color.alpha(color) * alpha).roundToInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )

/** Resolves a color from the theme by [attributeResId]. */
fun Context.resolveThemeColor(attributeResId: Int): Int =
    TypedValue().run {
        // Resolves references to their final value; data holds the color only when the attribute
        // resolves to a color.
        theme.resolveAttribute(attributeResId, this, true)
        data
    }
