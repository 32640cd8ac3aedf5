package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Credit card part of a dispatch request, in the keys of the request's "ccard" object.
 */
@Serializable
data class CCard2(
    @SerialName("card_no")
    val cardNo: String = "",
    @SerialName("card_no_4")
    val cardNo4: String = "",
    @SerialName("card_no_6")
    val cardNo6: String = "",
    @SerialName("card_type")
    val cardType: String = "",
    @SerialName("cc_reward")
    val ccReward: String = "",
    @SerialName("cc_key")
    val ccKey: String = "",
    @SerialName("cc_token")
    val ccToken: String = "",
    @SerialName("cc_gw")
    val ccGw: String = "tappay",
    @SerialName("app_card_token")
    val appCardToken: String = ""
)
