/*
 * Contract for deciding whether an old and a new value count as equal.
 */
package unnamed

interface EqualityChecker<T> {
    fun isEqual(old: T, new: T): Boolean
}
