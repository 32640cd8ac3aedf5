/*
 * Compares two IndexedElement values by a key extracted from each one's key. The arguments are
 * swapped, which reverses whatever order CompareUtils.compare gives. Arguments that are not
 * IndexedElement fail with ClassCastException.
 */
package unnamed

import java.util.Comparator

class KeyComparator<T, K>(
    private val extractor: KeyExtractor<T, K>,
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val two = o2 as IndexedElement<T>
        val key2 = extractor.extract(two.key)
        val one = o1 as IndexedElement<T>
        // Compares the second element's key against the first's.
        return CompareUtils.compare(
            key2,
            extractor.extract(one.key),
        )
    }
}
