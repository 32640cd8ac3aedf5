/*
 * Serializable holder for a channel integration, read from the JSON keys "_id" and "type".
 * Equality and hashing both use id and type, and a null id hashes as 0.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class ChannelIntegration(
    @SerialName("_id") public val id: String? = null,
    @SerialName("type") public val type: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ChannelIntegration

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Uses the 31 multiplier, so equal id and type always give equal hash codes, matching
        // equals.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChannelIntegration(id=$id, type=$type)"
    }
}
