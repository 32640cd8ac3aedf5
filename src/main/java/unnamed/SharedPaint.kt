/*
 * Shares one Paint object through a singleton for all callers.
 */
package unnamed

import android.graphics.Paint

object SharedPaint {
    @JvmField
    val paint = Paint(3) // FILTER_BITMAP + ANTI_ALIAS
}
