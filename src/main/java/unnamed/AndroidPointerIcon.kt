/*
 * Wraps a pointer icon type number as a value, so two instances are equal exactly when their type
 * numbers match.
 */
package unnamed

class AndroidPointerIcon(@JvmField val type: Int) : InstanceHolderInterface {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass never equals an instance of this
        // class.
        if (other?.javaClass != AndroidPointerIcon::class.java) return false
        other as AndroidPointerIcon
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
