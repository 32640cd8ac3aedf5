/*
 * Wrapper around a nullable NetworkRequest whose equality and hash follow the wrapped object, so
 * wrappers of equal requests, or of null, compare equal.
 */
package unnamed

import android.net.NetworkRequest

/**
 * Wraps a [NetworkRequest]; equality, hash code and string form follow the wrapped value.
 */
class NetworkRequestWrapper(wrapped: NetworkRequest?) {
    val wrapped: Any? = wrapped

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestWrapper) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int {
        // A null wrap hashes to 0, which matches equals treating two null wraps as equal.
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {

        const val NONE: Int = 0
        private val TAG =
            Logger2.makeTag("NetworkRequestCompat")
    }
}
