/*
 * Serializable response with a status, a message and optional dispatch, car, twdd_info and pay
 * states; absent JSON fields fall back to empty strings or null.
 */
package unnamed

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.evnonix.sdk.model.MtaxiWorkStateResponse")
data class MtaxiWorkStateResponse(
    val status: String = "",
    @kotlinx.serialization.SerialName("dispatch_state") val dispatchState: DispatchState2? = null,
    val car: Car? = null,
    @kotlinx.serialization.SerialName("twdd_info") val twddInfo: TwddInfo? = null,
    @kotlinx.serialization.SerialName("pay_state") val payState: MtaxiPayState? = null,
    val msg: String = ""
)
