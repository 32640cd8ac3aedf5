/*
 * Pairs a count with an enabled flag; EMPTY is one shared instance with count zero, disabled.
 */
package unnamed

import kotlin.jvm.JvmField

class ListState(
    val count: Int,
    val isEnabled: Boolean
)
{

    companion object {
        @JvmField
        val EMPTY = ListState(0, false)
    }
}
