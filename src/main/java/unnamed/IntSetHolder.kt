/*
 * Exposes a constant, read-only set of the integers 7 and 20, built once from an array.
 */
package unnamed

object IntSetHolder {
    val VALID_IDS = arrayOf(7, 20).toSet()
}
