/*
 * Wraps a class-keyed map as a value. Equality, hash and text all come from the map, and EMPTY is
 * one shared instance with no entries.
 */
package unnamed

class Tags(
    @JvmField val tags: Map<Class<*>, Any>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
