/*
 * Models each kind of order update as a serializable subtype of one sealed class, so code handling
 * a request can match every case exhaustively.
 */
package unnamed

@kotlinx.serialization.Serializable()
public sealed class UpdateOrderRequest : kotlin.Any() {
    /**
     * creditCardId has no default, so it must always be passed, though it may be null.
     */
    @kotlinx.serialization.Serializable()
    public data class Pay(
        public val creditCardId: kotlin.Int?
    ) : UpdateOrderRequest()

    @kotlinx.serialization.Serializable()
    public data class Cancel(
        public val note: kotlin.String? = null
    ) : UpdateOrderRequest()

    /**
     * Every field defaults to null, so a return can carry any subset of readings and photo lists.
     */
    @kotlinx.serialization.Serializable()
    public data class Return(
        public val mileageKM: kotlin.Int? = null,
        public val mileagePhotoUrl: kotlin.collections.List<kotlin.String>? = null,
        public val energyLevel: kotlin.String? = null,
        public val energyLevelPhotoUrl: kotlin.collections.List<kotlin.String>? = null,
        public val damagePhotoUrl: kotlin.collections.List<kotlin.String>? = null,
        public val rentalAgreement: kotlin.collections.List<kotlin.String>? = null
    ) : UpdateOrderRequest()

    /**
     * Only newEndDate is required, and it is held as a plain string.
     */
    @kotlinx.serialization.Serializable()
    public data class RequestExtension(
        public val newEndDate: kotlin.String,
        public val reason: kotlin.String? = null
    ) : UpdateOrderRequest()

    @kotlinx.serialization.Serializable()
    public object Acknowledge : UpdateOrderRequest()

    @kotlinx.serialization.Serializable()
    public object Decline : UpdateOrderRequest()

}
