/*
 * Supplies one fixed value whatever adapter is passed, and compares, hashes and prints by that
 * value like a data class, with a null value hashing to 0.
 */
package unnamed

class StaticValueHolder<T : Any?>(val value: T) : ValueProvider<T> {
    override fun resolve(adapter: AdvertisementAdapter): T = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticValueHolder<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StaticValueHolder(value=$value)"
    }
}
