/*
 * Enqueues downloads through the download manager proxy and keeps each request's metadata under
 * the returned id. Finished ids become DownloadResult values on the shared results flow. Ids come
 * from the completions receiver or from the timeout check, which removes stalled downloads and
 * emits their ids itself. The mutex guards the requests map, so each id produces at most one
 * result: the first arrival takes the entry and later ones are dropped.
 */
package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.database.Cursor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import unnamed.CoroutineScopeProvider
import unnamed.DownloadRequest
import unnamed.DownloadRequestHandler
import unnamed.DownloadSource
import unnamed.HotFlow
import unnamed.MutexFactory
import unnamed.SharedFlowFactory
import unnamed.ValuePair

internal class DownloadsServer<RequestMetadata>(
    private val downloadManagerProxy: DownloadManagerProxy,
    downloadsCompletionsProvider: DefaultDownloadsReceiver,
    private val coroutineScope: CoroutineScopeProvider,
    private val externalFilesStorage: ExternalFilesStorage
) : DownloadRequestHandler<RequestMetadata> {

    private val mutex: kotlinx.coroutines.sync.a = MutexFactory.create()
    /**
     * Keyed by download id; an entry is added when a download is enqueued and removed by the first
     * result for that id.
     */
    private val requests = mutableMapOf<Long, ValuePair<RequestMetadata, DownloadRequest>>()

    // Download ids that were cancelled because they did not start in time
    private val completions = SharedFlowFactory.create<Long>()

    val results: HotFlow<DownloadResult<RequestMetadata>> =
        kotlinx.coroutines.flow.a.l(
            merge(
                downloadsCompletionsProvider.downloadIds,
                completions
            ).mapNotNull { downloadId ->
                val (metadata, request) = mutex.withLock {
                    // Taking the entry out under the lock means a repeated id, such as a receiver
                    // completion after a timeout cancel, finds nothing and is filtered out.
                    requests[downloadId]?.also { requests.remove(downloadId) }
                } ?: return@mapNotNull null
                downloadManagerProxy.queryDownloadId(downloadId).use { cursor ->
                    val outcome = getResult(cursor, request)
                    if (outcome is DownloadResult.Outcome.Success) {
                        // The download manager entry is removed here only on success.
                        downloadManagerProxy.remove(downloadId)
                    }
                    DownloadResult(
                        downloadable = request,
                        metadata = metadata,
                        outcome = outcome
                    )
                }
            },
            coroutineScope
        )

    /**
     * Waits timeoutMillis and then reads the status. If the row is missing, it returns without
     * emitting. Any status other than running or successful, such as pending, causes the download
     * to be removed and its id emitted. If that removal leaves no row, getResult reports
     * DOWNLOAD_TIMEOUT.
     */
    private suspend fun cancelIfNotStarted(downloadId: Long, timeoutMillis: Long) {
        delay(timeoutMillis)
        val status = downloadManagerProxy.queryDownloadId(downloadId).use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            } else {
                null
            }
        } ?: return

        if (status !in listOf(DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_SUCCESSFUL)) {
            downloadManagerProxy.remove(downloadId)
            completions.emit(downloadId)
        }
    }

    /**
     * No row gives DOWNLOAD_TIMEOUT, and a non-successful status gives DOWNLOAD_FAILED. On success
     * the file is looked up by the row's title column, and a missing file gives
     * DOWNLOADED_FILE_NOT_FOUND.
     */
    private suspend fun getResult(cursor: Cursor, sourceRef: DownloadSource): DownloadResult.Outcome {
        if (!cursor.moveToFirst()) {
            return DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOAD_TIMEOUT)
        }
        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        val localFile = if (status == DownloadManager.STATUS_SUCCESSFUL) {
            val fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
            externalFilesStorage.findFile(sourceRef, fileName)
                ?: return DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOADED_FILE_NOT_FOUND)
        } else {
            return DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOAD_FAILED)
        }
        return DownloadResult.Outcome.Success(file = localFile)
    }

    override suspend fun requestFileDownload(
        requestMetadata: RequestMetadata,
        request: DownloadRequest,
        timeoutMillis: Long
    ) {
        // The lock covers both enqueueing and inserting, so a completion for the new id waits
        // until its entry exists.
        val downloadId = mutex.withLock {
            val enqueuedId = downloadManagerProxy.downloadFile(request)
            requests[enqueuedId] = ValuePair(requestMetadata, request)
            return@withLock enqueuedId
        }
        // The timeout check runs in its own coroutine, so this returns right after enqueueing.
        coroutineScope.launch {
            cancelIfNotStarted(downloadId, timeoutMillis)
        }
    }
}
