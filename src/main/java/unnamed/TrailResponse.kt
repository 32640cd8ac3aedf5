package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fare estimate of a trip: the breakdown of the route's fees and any extra prices.
 */
@Serializable
data class TrailResponse(
    val trail: Trail? = null,
    @SerialName("extra_prices")
    val extraPrices: List<ExtraPrice> = emptyList()
) {
    /**
     * Every field has a default, so a missing key decodes as zero instead of failing.
     */
    @Serializable
    data class Trail(
        val distance: Double = 0.0,
        val duration: Int = 0,
        @SerialName("service_fee")
        val serviceFee: Int = 0,
        @SerialName("total_fee")
        val totalFee: Int = 0,
        @SerialName("extra_fee")
        val extraFee: Int = 0,
        @SerialName("start_fee")
        val startFee: Int = 0,
        @SerialName("over_fee")
        val overFee: Int = 0,
        @SerialName("platform_fee")
        val platformFee: Int = 0
    )

    /**
     * When extra_prices is absent it decodes as an empty list; a missing title decodes as an empty
     * string.
     */
    @Serializable
    data class ExtraPrice(
        val title: String = "",
        val price: Int = 0
    )
}
