/*
 * Builds a transcript download request for one conversation and hands it to the downloader's
 * downloads server, which saves a text file in public external Downloads storage. execute takes
 * the conversation id, auth token and brand name from the action, derives the file name and URL,
 * and attaches the token as a header. It returns Idle once requestFileDownload returns.
 */
package zendesk.conversationkit.android.internal.usecases

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.DownloadConstants
import unnamed.DownloadDestination
import unnamed.DownloadRequest
import unnamed.TranscriptDownloader

import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.downloads.DirectoryType
import zendesk.conversationkit.android.internal.downloads.Storage

internal class DownloadTranscriptUseCase(
    private val transcriptDownloader: TranscriptDownloader,
) {

    suspend fun execute(action: ConversationAction.DownloadTranscript): UseCaseResult {
        val conversationId = action.conversationId
        val authToken = action.authToken
        val brandName = action.brandName

        val destination =
            DownloadDestination(Storage.PUBLIC_EXTERNAL_STORAGE, DirectoryType.DOWNLOADS)

        // The timestamp uses the device's default time zone. Locale.US keeps the digits ASCII, so
        // a brand "Shop" gives "Message-history_Shop_", then the yyyyMMdd-HHmm stamp, then ".txt".
        val fileName = "Message-history_${brandName}_${
            SimpleDateFormat(TRANSCRIPT_DATE_PATTERN, Locale.US).format(Date(System.currentTimeMillis()))
        }.txt"

        val baseUrl = transcriptDownloader.baseUrlConfig.baseUrl
        val url =
            baseUrl + "/api/services/end_user_connector/conversations" + "/$conversationId/$TRANSCRIPT_PATH"

        // The token goes into the Authorization header unchanged; no scheme prefix is added here.
        val requestHeaders =
            mapOf(
                "Authorization" to authToken,
            )

        val downloadRequest = DownloadRequest(url, fileName, 1, destination, headers = requestHeaders)

        transcriptDownloader.downloadsServer.requestFileDownload(
            conversationId,
            downloadRequest,
            DownloadConstants.Default
        )

        return UseCaseResult.Idle
    }

    companion object {
        private const val TRANSCRIPT_DATE_PATTERN = "yyyyMMdd-HHmm"
        private const val TRANSCRIPT_PATH = "transcript/download?message_count=500"
    }
}
