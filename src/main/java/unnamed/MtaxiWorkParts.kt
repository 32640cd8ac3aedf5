package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * The parts of the widDetailGet and widStateGet answers (MtaxiWorkDetailResponse,
 * MtaxiWorkStateResponse). Every field has a default, so a part missing any key still decodes.
 */

/** The dispatch state of a work in the detail answer. */
@Serializable
data class DispatchState(
    val state: Int = 0,
    val evtId: String = "",
    val readonly: String = "",
    val duration: Int = 0,
    val distance: Double = 0.0
)

/**
 * The dispatch state of a work in the state answer, which also carries the server's message and
 * the time a driver was found.
 */
@Serializable
data class DispatchState2(
    val state: Int = 0,
    val evtId: String = "",
    val readonly: String = "",
    val msg: String = "",
    @SerialName("find_dt") val findDt: String = "",
    val duration: Int = 0,
    val distance: Double = 0.0
)

/** The last event of the work ("evtId_info"). */
@Serializable
data class DispatchEventInfo(
    val evtId: String = ""
)

/** The car (and driver) taking the work. */
@Serializable
data class Car(
    val mid: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val afltid: String = "",
    val name: String = "",
    @SerialName("car_no") val carNo: String = "",
    @SerialName("car_color") val carColor: String = "",
    @SerialName("car_type") val carType: String = "",
    @SerialName("photo_url") val photoUrl: String = "",
    @SerialName("task_rating_score") val taskRatingScore: String = ""
)

/** The designated-driver task behind the work ("twdd_info"). */
@Serializable
data class TwddInfo(
    @SerialName("calldriver_id") val calldriverId: String = "",
    @SerialName("task_id") val taskId: String = ""
)

/** How the work is paid. */
@Serializable
data class Pay(
    @SerialName("pay_method") val payMethod: String = "",
    @SerialName("pay_method_v2") val payMethodV2: String = "",
    val offsetEnable: String = "",
    val tip: String = ""
)

/** The credit card of the work. */
@Serializable
data class CCard(
    @SerialName("card_no") val cardNo: String = "",
    @SerialName("cc_reward") val ccReward: String = ""
)
