/*
 * Holds a car owner's profile in serialized form. Every property has a default, so missing keys
 * decode to empty, zero or null. Equality, hashing and text output are written by hand over all
 * five fields.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.example.myapplication.models.car.OwnerInfo")
class OwnerInfo(
    @SerialName(value = "OwnerId")
    val ownerId: Int = 0,
    @SerialName(value = "OwnerName")
    val ownerName: String = "",
    @SerialName(value = "OwnerPhoto")
    val ownerPhoto: String = "",
    @SerialName(value = "OwnerRating")
    val ownerRating: Double = 0.0,
    @SerialName(value = "OwnerPhone")
    val ownerPhone: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnerInfo) return false
        if (this.ownerId != other.ownerId) return false
        if (this.ownerName != other.ownerName) return false
        if (this.ownerPhoto != other.ownerPhoto) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps equality
        // consistent with Double.hashCode below.
        if (this.ownerRating.compareTo(other.ownerRating) != 0) return false
        if (this.ownerPhone != other.ownerPhone) return false
        return true
    }

    /**
     * Folds the fields in declaration order, multiplying the running value by 31 before each one
     * is added. A null ownerPhone adds 0.
     */
    override fun hashCode(): Int = this.ownerId.hashCode().times(
        31
    ).plus(this.ownerName.hashCode()).times(31).plus(this.ownerPhoto.hashCode()).times(
        31
    ).plus(this.ownerRating.hashCode()).times(31).plus(this.ownerPhone?.hashCode() ?: 0)

    override fun toString(): String = "OwnerInfo(ownerId=${this.ownerId}, ownerName=${this.ownerName}, ownerPhoto=${this.ownerPhoto}, ownerRating=${this.ownerRating}, ownerPhone=${this.ownerPhone})"
}
