/*
 * Decodes a work detail response with kotlinx.serialization; every field has a default, so an
 * absent key gives an empty string or null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the class name in the serial descriptor and in polymorphic
 * type tags.
 */
@Serializable
@SerialName("com.evnonix.sdk.model.MtaxiWorkDetailResponse")
data class MtaxiWorkDetailResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("dispatch_state")
    val dispatchState: DispatchState? = null,
    @SerialName("evtId_info")
    val evtIdInfo: DispatchEventInfo? = null,
    @SerialName("car")
    val car: Car? = null,
    @SerialName("twdd_info")
    val twddInfo: TwddInfo? = null,
    @SerialName("pay_state")
    val payState: MtaxiPayState? = null,
    @SerialName("pay")
    val pay: Pay? = null,
    @SerialName("ccard")
    val ccard: CCard? = null,
    @SerialName("dispatch")
    val dispatch: MtaxiDispatch? = null,
    @SerialName("msg")
    val msg: String = ""
)
