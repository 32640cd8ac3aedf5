/*
 * Implements an immutable map over a tree of PersistentHashMapNode and stores the entry count
 * beside the root, so size needs no traversal. Lookups and updates hash the key, using 0 for a
 * null key, and enter the root at shift 0. A put returns a new map built from the updated root,
 * leaving this one unchanged.
 */
package unnamed

import kotlin.collections.AbstractMap

open class PersistentHashMap<K, V>(
    val root: PersistentHashMapNode<K, V>,
    val count: Int
) : AbstractMap<K, V>() {

    /**
     * Each read builds a new view object over this map rather than caching one.
     */
    final override val entries: Set<Map.Entry<K, V>>
        get() = PersistentHashMapEntries(this)

    final override val keys: Set<K>
        get() = PersistentHashMapKeys(this)

    final override val size: Int
        get() = count

    final override val values: Collection<V>
        get() = PersistentHashMapValues(this)

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key?.hashCode() ?: 0, 0, key)
    }

    override fun get(key: K): V? {
        return root.get(key?.hashCode() ?: 0, 0, key) as V?
    }

    fun put(key: K, value: ValueHolder<V>): PersistentHashMap<K, V> {
        // a null result means the tree did not change
        val result = root.update(
            key,
            key?.hashCode() ?: 0,
            0,
            value
        ) ?: return this

        // The new count is the old count plus the sizeDelta reported by the node update.
        return PersistentHashMap(
            root = result.node,
            count = count + result.sizeDelta
        )
    }

    companion object {
        /**
         * Shared empty instance with count 0, typed with Any? keys and values.
         */
        val EMPTY: PersistentHashMap<Any?, Any?> =
            PersistentHashMap(PersistentHashMapNode.EMPTY, 0)
    }
}
