/*
 * Iterates a map's entries as mutable entries by delegating every call to MapBuilderInternals.
 */
package unnamed

class PersistentMapEntryIterator<K, V>(
    mapState: MapInternalState<K, V>,
) : kotlin.collections.MutableIterator<kotlin.collections.MutableMap.MutableEntry<K, V>> {

    val delegate: MapBuilderInternals<K, V, kotlin.collections.MutableMap.MutableEntry<K, V>>

    init {
        // Eight node slots are created up front, each a MutableEntryNode bound to this iterator,
        // and are handed with the map state to the delegate.
        val gzs = arrayOfNulls<MapEntryNode<K, V, kotlin.collections.MutableMap.MutableEntry<K, V>>>(8)
        for (i in gzs.indices) {
            gzs[i] = MutableEntryNode(this)
        }
        val mapInternalState = mapState
        delegate = MapBuilderInternals(mapInternalState, gzs)
    }

    override fun hasNext(): Boolean = delegate.hasMore

    override fun next(): kotlin.collections.MutableMap.MutableEntry<K, V> = delegate.next()

    override fun remove(): kotlin.Unit = delegate.remove()
}
