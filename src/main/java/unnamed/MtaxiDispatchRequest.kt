package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the designated-driver dispatch request. habits and reward_flag are left out of the JSON
 * when null.
 */
@Serializable
data class MtaxiDispatchRequest(
    val phone: String,
    val name: String,
    val address: String,
    val add2: String = "",
    val lat: Double,
    val lng: Double,
    val uuid: String,
    @SerialName("coupon_value")
    val couponValue: String = "",
    val remark: String = "",
    val habits: List<Int>? = null,
    @SerialName("is_markup")
    val isMarkup: Int = 0,
    @SerialName("markup_price")
    val markupPrice: Int = 0,
    val cinfo: Map<String, String> = emptyMap(),
    @SerialName("pay_detail")
    val payDetail: PayDetail,
    @SerialName("need_time")
    val needTime: String,
    val ccard: CCard2,
    @SerialName("app_type")
    val appType: String,
    @SerialName("is_test")
    val isTest: Int = 0,
    @SerialName("twdd_flag")
    val twddFlag: Int = 0,
    @SerialName("reward_flag")
    val rewardFlag: Map<String, String>? = null
)
