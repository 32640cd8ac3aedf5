/*
 * Bundles three unrelated functions chosen by the switch value given at construction: configuring
 * a JSON builder, testing for a hyphen, and rebuilding a LazyListState.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

class SwitchFunction2(private val switch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (switch) {
            0 -> {
                (p1 as JsonBuilder).apply {
                    encodeDefaults = true
                    explicitNulls = true
                }
                return Unit
            }

            1 -> {
                return (p1 as Char) == '-'
            }

            else -> {
                // Restores the list state from its saved index and scroll offset
                val list = p1 as List<*>
                // Expects at least two numbers, index first and then offset; for example, [3, 40]
                // gives LazyListState(3, 40).
                val x = list[0] as Number
                val y = list[1] as Number

                return LazyListState(x.toInt(), y.toInt())
            }
        }
    }

}
