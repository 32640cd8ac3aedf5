/*
 * Live entry-set view over a MapBuilder: size, clear, membership, iteration and removal all go to
 * the builder, so changes made through the view show in the map and the other way round; adding
 * entries throws.
 */
package unnamed

class MapBuilderEntries<K, V>(val builder: MapBuilder<K, V>) : AbstractMutableSet2<MutableMap.MutableEntry<K, V>>() {

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
            throw UnsupportedOperationException()
    }

    override fun containsEntry(element: MutableMap.MutableEntry<K, V>): Boolean {
    	val builder = builder
    
        val value = builder[element.key]
        // A null value counts only when the key is really present.
        return if (value != null) value == element.value
        else element.value == null && builder.containsKey(element.key)
    }

    override fun clear() {
            builder.clear()
    }

    /**
     * Removes only when the key currently maps to this exact value.
     */
    override fun removeEntry(element: MutableMap.MutableEntry<K, V>): Boolean {
            return builder.remove(element.key, element.value)
    }

    override val size: Int
        get() = builder.size

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
    	return MapEntryIterator(builder)
    }
}
