/*
 * Live entry view over a PersistentMap: clear, remove and iteration act on the map itself, while
 * add always throws.
 */
package unnamed

class PersistentMapEntrySet<K, V>(
    builder: PersistentMap<K, V>,
) : AbstractMutableSet2<kotlin.collections.MutableMap.MutableEntry<K, V>>() {

    val mapBuilder: PersistentMap<K, V>

    init {
        val persistentMap = builder
        this.mapBuilder = persistentMap
    }

    override fun add(element: kotlin.collections.MutableMap.MutableEntry<K, V>): kotlin.Boolean =
        throw java.lang.UnsupportedOperationException()

    override fun containsEntry(element: kotlin.collections.MutableMap.MutableEntry<K, V>): kotlin.Boolean {
        val current = this.mapBuilder[element.key]
        // A null stored value matches only a null entry value for a key that exists, so for
        // {a=null} the entry (a, null) is contained but (b, null) is not.
        return current?.equals(element.value) ?: (element.value == null && this.mapBuilder.containsKey(element.key))
    }

    override fun clear() {
        this.mapBuilder.clear()
    }

    override fun removeEntry(element: kotlin.collections.MutableMap.MutableEntry<K, V>): kotlin.Boolean = mapBuilder.remove(element.key, element.value)

    /**
     * Size is read from the map's internals each time, so it follows later changes to the map.
     */
    override val size: kotlin.Int get() = this.mapBuilder.internals.count()

    override fun iterator(): kotlin.collections.MutableIterator<kotlin.collections.MutableMap.MutableEntry<K, V>> =
        BuilderEntryIterator(mapBuilder)
}
