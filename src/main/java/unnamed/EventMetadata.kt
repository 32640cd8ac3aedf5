/*
 * Holds a session id, a timestamp and a map of extra string keys as one value, with equality,
 * hashing and text form all covering the three fields.
 */
package unnamed

import kotlin.jvm.JvmOverloads

class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventMetadata) return false

        if (sessionId != other.sessionId) return false
        if (timestamp != other.timestamp) return false
        if (additionalCustomKeys != other.additionalCustomKeys) return false

        return true
    }

    /**
     * Folds the three field hashes together with the multiplier 31, in the same order equals
     * compares them, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        val result = sessionId.hashCode()
        val result2 = result * 31 + timestamp.hashCode()
        return result2 * 31 + additionalCustomKeys.hashCode()
    }

    override fun toString(): String {
        return "EventMetadata(sessionId=$sessionId, timestamp=$timestamp, additionalCustomKeys=$additionalCustomKeys)"
    }
}
