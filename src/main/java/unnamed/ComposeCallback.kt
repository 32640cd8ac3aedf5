/*
 * Callback type that adds one onReset hook to b_3.
 */
package unnamed

interface ComposeCallback : androidx.compose.ui.b_2.b_3 {
    fun onReset()
}
