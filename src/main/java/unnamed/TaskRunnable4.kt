/*
 * Runs one of two deferred actions chosen by the type code. Type 0 passes a view and a Rect to
 * TransitionHelper.getBoundsOnScreen. Any other value forwards its target, an AFi1aSDK and a
 * Runnable to AFj1sSDK.d.
 */
package unnamed

import android.graphics.Rect
import android.view.View

import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK

class TaskRunnable4(val target: Any?, val type: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {

        when (type) {
            0 -> {
                val impl = target as TransitionHelper
                // The view cast allows null, but arg2 must be a non-null Rect or the cast throws.
                val view = arg1 as View?
                val rect = arg2 as Rect
                TransitionHelper.getBoundsOnScreen(rect, view)
                return
            }
            else -> {
                AFj1sSDK.d(target as AFj1sSDK?, arg1 as AFi1aSDK?, arg2 as Runnable?)
                return
            }
        }

    }
}
