/*
 * Identifies a typed attribute by a non-empty name, with equality and hashing based on the name
 * alone.
 */
package unnamed

/**
 * Attribute key, consists of [name]
 */
class AttributeKey<T : Any>(val name: String) {
    init {
        check(name.isNotEmpty()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never compare equal; the erased type argument plays no part.
        if (other?.javaClass != AttributeKey::class.java) return false

        other as AttributeKey<*>

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}
