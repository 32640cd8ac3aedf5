/*
 * A mutable map entry that counts as equal to any Map.Entry with an equal key and value.
 */
package unnamed

class SimpleMapEntry<Key, Value>(
    override val key: Key,
    private var current: Value
) : MutableMap.MutableEntry<Key, Value> {

    override val value: Value
        get() = current

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Map.Entry<*, *>) {
            return false
        }

        return other.key == key && other.value == current
    }

    override fun hashCode(): Int {
        // Both key and value must be non-null here, because !! throws NullPointerException for
        // null. equals has no such need.
        val keyHash = key!!.hashCode()
        val valueHash = current!!.hashCode()

        return keyHash xor valueHash
    }

    override fun setValue(newValue: Value): Value {
        current = newValue

        return newValue
    }

    override fun toString(): String = "$key=$current"
}
