/*
 * Treats any two DeprecatedIdentity instances as equal, while hashCode always throws
 * NullPointerException.
 */
package unnamed

@Deprecated("")
class DeprecatedIdentity {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeprecatedIdentity) return false
        if (null != null) return false
        if (null != null) return false
        return true
    }

    override fun hashCode(): Int = throw NullPointerException()
}
