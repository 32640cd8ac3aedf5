/*
 * Holds a payment status record for kotlinx serialization, mapping several short JSON keys to
 * longer property names; every field has a default (empty string, zero or null), so keys missing
 * from the input still decode.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evnonix.sdk.model.MtaxiPayState")
data class MtaxiPayState(
    @SerialName("wid")
    val workId: String = "",
    val ecid: String = "",
    @SerialName("pay_mode")
    val payMode: String = "", //支付方式
    @SerialName("amt")
    val amount: Int = 0,
    val ts: Long = 0,         //时间戳
    val state:Int = 0,
    @SerialName("pay_state")
    val payStateCode: Int = 0,
    val status: String = "",
    val msg:String = "",
    val dt:String = "",       //日期
    @SerialName("pay_state_stamp")
    val payStateStamp: Long = 0,
    val memo:String = "",
    val cancel: String? = null,
)
