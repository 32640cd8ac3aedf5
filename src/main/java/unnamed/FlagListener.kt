/*
 * Single-method callback that is handed a boolean enabled state on toggle.
 */
package unnamed

interface FlagListener {
    fun onToggled(enabled: Boolean)
}
