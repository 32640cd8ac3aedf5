package unnamed

/**
 * An [Iterator] over map keys stored in every second array slot.
 */
internal class KeyIterator<K, V> : MapIteratorBase<K, V, K>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        // Keys are at even slots and values at odd ones, so the index steps by 2, e.g. 0, 2, 4.
        val current = index
        index = current + 2
        return array[current] as K
    }
}
