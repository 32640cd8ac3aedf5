/*
 * Serializable model carrying wid, os_type, app_type, x and y under those JSON names.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property osType 預設為 "android"
 * @property x 預設為空字串
 * @property y 預設為空字串
 */
@Serializable
@SerialName("com.evnonix.sdk.model.MtaxiWorkIdRequest")
data class WorkIdRequest private constructor(
    @SerialName("wid")
    val wid: String,

    @SerialName("os_type")
    val osType: String = "android",

    @SerialName("app_type")
    val appType: String,

    @SerialName("x")
    val x: String = "",

    @SerialName("y")
    val y: String = ""
) {
    /**
     * The public constructor always passes "android" as osType, so callers supply only the other
     * four fields.
     */
    constructor(
        wid: String,
        appType: String,
        x: String,
        y: String
    ) : this(wid, "android", appType, x, y)
}
