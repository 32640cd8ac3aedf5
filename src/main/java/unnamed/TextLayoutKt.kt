/*
 * Helper that turns off bounds-for-width on a StaticLayout builder.
 */
package unnamed

import android.text.StaticLayout

object TextLayoutKt {
	@JvmStatic
	fun disableBoundsForWidth(builder: StaticLayout.Builder) {
		builder.setUseBoundsForWidth(false)
	}
}
