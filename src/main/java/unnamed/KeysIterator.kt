/*
 * Returns buffer[index] as a key, then advances index by 2, skipping the slot in between.
 */
package unnamed

class KeysIterator<K, V> : MapEntryNode<K, V, K>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): K = buffer[index.also { index += 2 }] as K
}
