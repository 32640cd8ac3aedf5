/*
 * Adds two yes/no queries, active and loading, to ModifierNodeCallbacks.
 */
package unnamed

interface StatusFlags : ModifierNodeCallbacks {
    fun isActive(): Boolean
    fun isLoading(): Boolean
}
