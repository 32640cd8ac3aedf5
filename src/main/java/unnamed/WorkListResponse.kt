package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of widListGet: the member's works with their states. Status "-1" with msg "widNotFound"
 * means the member has none.
 */
@Serializable
data class WorkListResponse(
    val status: String = "",
    val msg: String = "",
    @SerialName("list")
    val items: List<Item> = emptyList()
) {
    /**
     * Every field has a default, so an item missing keys still decodes. read_only is text, "0"
     * when absent.
     */
    @Serializable
    data class Item(
        @SerialName("wid")
        val workId: String = "",
        val state: Int = 0,
        @SerialName("read_only")
        val readOnly: String = "0"
    )
}
