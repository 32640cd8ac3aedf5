/*
 * Supplies a single Long value through getValue.
 */
package unnamed

interface SizeProvider {
    fun getValue(): Long
}
