/*
 * Mutable entry returned while iterating a map builder; setting its value writes through to the
 * builder and keeps the iterator usable.
 */
package unnamed

import java.util.NoSuchElementException

class MapEntryView<K, V>(
    @JvmField val map: MapBuilder<K, V>,
    key: K,
    override var value: V
) : SimpleMapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    override fun setValue(newValue: V): V {
        val oldValue = value
        value = newValue
        val iterator = map.baseIterator
        val builder = iterator.builder
        // A key already gone from the builder only changes this entry's value.
        if (!builder.containsKey(key)) return oldValue
        if (iterator.hasNextEntry) {
            if (!iterator.hasNextEntry) {
                throw NoSuchElementException()
            }
            // The put may reshape the builder's nodes, so the current key is read first and the
            // path rebuilt from it.
            val nodeIterator = iterator.path[iterator.pathLastIndex]
            val currentKey = nodeIterator.buffer[nodeIterator.index]
            builder.put(key, newValue)
            // Rebuilds the iterator path so iteration continues from the current key
            @Suppress("UNCHECKED_CAST")
            iterator.resetPath(currentKey?.hashCode() ?: 0, builder.node, currentKey as K, 0)
        } else {
            builder.put(key, newValue)
        }
        // Syncing the expected count stops the iterator's next modification check from failing
        // after this write.
        iterator.expectedModCount = builder.modCount
        return oldValue
    }
}
