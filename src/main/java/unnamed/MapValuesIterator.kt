/*
 * Yields a persistent map's values by wrapping an entry iterator started at its first key.
 */
package unnamed

class MapValuesIterator<K, V>(map: PersistentMap<K, V>) : MutableIterator<V> {
    @JvmField
    val iterator = MapIterator(map.firstKey, map)

    override fun next(): V = iterator.next().value
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun remove() = iterator.remove()
}
