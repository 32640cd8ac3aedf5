/*
 * Runs one of two functions chosen by kind. Kind 0 returns the base context of a ContextWrapper,
 * or null for any other Context. Any other kind invalidates a DrawContextHolder.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper

class SwitchFunction12(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val context: Context = p1 as Context
                (context as? ContextWrapper)?.baseContext
            }
            else -> {
                val scope = p1 as DrawContextHolder
                scope.invalidate()
                Unit
            }
        }
    }
}
