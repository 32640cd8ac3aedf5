package unnamed

import java.util.Comparator

/**
 * Comparator that compares any
 * [Map.Entry]
 * instances by their String keys.
 */
class EntryKeyComparator<T> : Comparator<Any?> {

    /**
     * Both arguments must be Map.Entry with String keys, otherwise a ClassCastException is thrown.
     */
    override fun compare(first: Any?, second: Any?): Int =
        compareValues(
            (first as Map.Entry<*, *>).key as String,
            (second as Map.Entry<*, *>).key as String
        )
}
