/*
 * Holds a base URL and a channel id as a value type with structural equality.
 */
package unnamed

data class GuideKitSettings(
    val baseUrl: String,
    val channelId: String
)
