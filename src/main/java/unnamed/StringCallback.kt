/*
 * Callback contract that delivers a single String result through onResult.
 */
package unnamed

interface StringCallback {
    fun onResult(result: String)
}
