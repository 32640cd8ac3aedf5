package unnamed

import kotlinx.serialization.Serializable

/**
 * One riding habit the member can pick for the driver, e.g. "no talking".
 */
@Serializable
data class HabitItem(
    val id: Int = 0,
    val title: String = ""
)
