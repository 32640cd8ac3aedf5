/*
 * Orders indexed elements by descending extracted key, because compareValues receives o2's key
 * first. Null keys therefore sort last.
 */
package unnamed

class KeyComparator2<T>(
    val keySelector: KeyExtractor<in T>
) : Comparator<IndexedElement<T>> {
    override fun compare(
        o1: IndexedElement<T>,
        o2: IndexedElement<T>
    ) = compareValues(keySelector.keyOf(o2.key), keySelector.keyOf(o1.key))
}
