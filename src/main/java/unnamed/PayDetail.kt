package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment part of a dispatch request, in the keys of the request's "pay" object.
 */
@Serializable
data class PayDetail(
    @SerialName("new_pay")
    val newPay: Boolean = true,
    @SerialName("pay_method")
    val payMethod: String = "",
    @SerialName("pay_method_v2")
    val payMethodV2: String = "",
    @SerialName("markup_price")
    val markupPrice: String = "0",
    val memo: String = "",
    @SerialName("dynamic_flag_flag")
    val dynamicFlagFlag: String = "0",
    @SerialName("dynamic_flag")
    val dynamicFlag: String = "",
    @SerialName("dispatch_cond_flag")
    val dispatchCondFlag: String = "0",
    @SerialName("dispatch_cond")
    val dispatchCond: String = "",
    @SerialName("data_fleet_flag")
    val dataFleetFlag: String = "0",
    @SerialName("data_fleet")
    val dataFleet: String = "",
    @SerialName("offsetEnable")
    val offsetEnable: String = "1"
)
