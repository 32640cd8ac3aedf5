/*
 * Builds an ArticleMessage from an article response with a supplied attachment list, and turns
 * chat history entries into GuideAttachment items. It also supplies a measurement flag value as an
 * Int.
 */
package unnamed

import com.google.android.gms.internal.measurement.zzpc

fun ArticleResponseDto.withAttachments(
    attachments: List<GuideAttachment>
): ArticleMessage =
    ArticleMessage(
        messageId   = this.article.messageId,
        requestId   = this.article.requestId,
        createdAt   = this.article.createdAt,
        body        = this.article.body,
        messageType = this.article.messageType,
        attachments  = attachments
    )


/**
 * A null entries list yields an empty list, and a null name, path or size becomes an empty string.
 */
fun ChatHistory.toItemList(): List<GuideAttachment> =
    (entries ?: emptyList()).map {
        GuideAttachment(
            url  = it.url,
            mime = it.mime,
            name = it.name ?: "",
            path = it.path ?: "",
            size = it.size ?: ""
        )
    }

object MeasurementFlagSupplier : FlagValueSupplier {
    override fun get(): Any {
        // reading the flag list makes sure its class is initialised first
        val flags = MeasurementFlags.list
        return zzpc.zzai().toInt()
    }
}
