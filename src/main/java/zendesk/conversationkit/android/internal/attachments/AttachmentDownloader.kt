/*
 * Builds a name for an attachment that is unique to its conversation and message. If a file with
 * that name already exists in the app's external documents directory, it returns that file at
 * once. Otherwise it enqueues a hidden download through the downloads server and returns a pending
 * result. Download results from the server are passed through the result mapper and exposed as
 * mappedResults.
 */
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.net.Uri
import kotlin.text.StringsKt
import kotlinx.coroutines.flow.map
import unnamed.CoroutineScopeProvider
import unnamed.DownloadDirectory
import unnamed.DownloadRequest
import unnamed.DownloadResult
import unnamed.DownloadResultMapper
import unnamed.DownloadTrigger
import unnamed.ExternalFileRequest
import unnamed.mimeTypeOf
import zendesk.conversationkit.android.internal.downloads.DirectoryType
import zendesk.conversationkit.android.internal.downloads.DownloadsServer
import zendesk.conversationkit.android.internal.downloads.Storage

/**
 * Downloads attachment files and shares the mapped results of the [DownloadsServer].
 */
internal class AttachmentDownloader(
    private val downloadsServer: DownloadsServer,
    private val coroutineScope: CoroutineScopeProvider,
    resultMapper: DownloadResultMapper
) {

    /**
     * Every result emitted by downloadsServer.results goes through resultMapper.map before it
     * reaches collectors of this flow, and the scope provider is handed to a.l along with it.
     */
    val mappedResults = kotlinx.coroutines.flow.a.l(
        downloadsServer.results.map { resultMapper.map(it) },
        coroutineScope
    )

    /**
     * Returns the already downloaded file of the attachment at [url], or enqueues its download
     * for conversation [conversationId] and message [messageId].
     */
    suspend fun processAttachment(
        url: String,
        fileName: String,
        authHeader: String?,
        conversationId: String,
        messageId: String
    ): DownloadResult {
        // Extensions including the leading dot
        val name = ".${StringsKt.a0(fileName, ".")}"
        val originalFileName = ".${StringsKt.a0(url, ".")}"
        // The url's suffix is used whenever it differs from the one taken from fileName. When the
        // two match, they are the same string, so the choice makes no difference.
        val fileNamePart = if (name != originalFileName) originalFileName else name
        // For conversationId "c1" and messageId "m2", the name ends in "_c1_m2" followed by
        // fileNamePart. This keeps same-named attachments in different messages from colliding.
        val outputName = "${StringsKt.d0(fileName, ".")}_${conversationId}_${messageId}$fileNamePart"

        // Check if file has already been downloaded
        val directory = DownloadDirectory(Storage.APPLICATION_EXTERNAL_STORAGE, DirectoryType.DOCUMENTS)
        // The lookup only finds a file when it uses the same directory and naming scheme as the
        // request below.
        val downloadedUri = downloadsServer.externalFilesStorage.findFile(directory, outputName)
        if (downloadedUri != null) {
            return DownloadResult.Downloaded(downloadedUri)
        }
        val downloadRequest = DownloadRequest(
            url = url,
            outputName = outputName,
            notificationVisibility = DownloadManager.Request.VISIBILITY_HIDDEN,
            directory = directory,
            mimeType = Uri.parse(url).mimeTypeOf(),
            headers = authHeader?.let { mapOf("Authorization" to it) } ?: mapOf()
        )

        // Records which conversation and message the output file belongs to.
        val externalFileRequest = ExternalFileRequest(outputName, conversationId, messageId)

        downloadsServer.requestFileDownload(externalFileRequest, downloadRequest, DownloadTrigger.Default)

        // Nothing is awaited here. The caller only learns the outcome through later results.
        return DownloadResult.Pending
    }
}
