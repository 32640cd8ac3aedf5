/*
 * Presents a MapBuilder's keys as a mutable set view: size, lookup, clear and remove all act on
 * the builder, remove reports whether the key was present, and add always throws.
 */
package unnamed

class MapBuilderKeySet<K, V>(
    val builder: MapBuilder<K, V>
) : AbstractMutableSet<K>() {

    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    override fun contains(element: K): Boolean {
        return builder.containsKey(element)
    }

    override val size: Int
        get() = builder.size

    override fun iterator(): MutableIterator<K> {
        return MapBuilderIterator(builder, Array(8) { KeyIterator<K, V>() })
    }

    override fun remove(element: K): Boolean {
        return if (builder.containsKey(element)) {
            builder.remove(element)
            true
        } else {
            false
        }
    }
}
