/*
 * Three lifecycle hooks, start, stop and destroy, for implementers to react to.
 */
package unnamed

interface StateCallbacks {
    fun onStart()

    fun onStop()

    fun onDestroy()
}
