/*
 * Wraps a single string key; equality compares that key.
 */
package unnamed

data class OpaqueKey(
    val key: String,
)
