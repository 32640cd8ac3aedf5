package unnamed

import kotlinx.serialization.Serializable

/**
 * The reasons a member can give when cancelling a designated-driver task.
 */
@Serializable
data class CancelReasons(
    val reasons: List<String> = emptyList()
)
