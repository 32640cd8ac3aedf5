/*
 * Describes an attachment file: its id, optional size, name, type and URL.
 */
package unnamed

data class GuideAttachment(
    val id: Long,
    val size: Long?,
    val fileName: String,
    val contentType: String,
    val contentUrl: String
)
