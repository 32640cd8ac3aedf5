/*
 * Pairs an extra's title with its price, both kept as strings. Each defaults to empty when absent
 * from serialized input. Equality, hashing and text output are written by hand over the two
 * fields.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.evnonix.sdk.model.TrailExtraPrice")
class TrailExtraPrice(
    @SerialName(value = "title")
    val title: String = "",
    @SerialName(value = "price")
    val price: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrailExtraPrice) return false
        if (this.title != other.title) return false
        if (this.price != other.price) return false
        return true
    }

    /**
     * Computed as 31 times the title hash plus the price hash. Field order matters, so swapping
     * the two values generally changes the hash.
     */
    override fun hashCode(): Int = this.title.hashCode().times(
        31
    ).plus(this.price.hashCode())

    override fun toString(): String = "TrailExtraPrice(title=${this.title}, price=${this.price})"
}
