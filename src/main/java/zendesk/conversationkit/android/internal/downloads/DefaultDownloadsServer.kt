/*
 * Converts a flow of download ids into download results for requests the server still holds. Each
 * matched request is removed before the query, so the same id arriving again is skipped, and the
 * result is emitted under the request's own id, not the download id.
 */
package zendesk.conversationkit.android.internal.downloads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultDownloadsServer<T> {

    private class ResultFlow<T>(
        private val flow: Flow<Long>,
        private val server: DefaultDownloadsServer<T>
    ) : Flow<DownloadResult<T>> {
        override suspend fun collect(collector: FlowCollector<DownloadResult<T>>) {
            flow.collect { downloadId ->
                // Ids without a pending request are skipped
                val downloadRequest = server.requests[downloadId] ?: return@collect
                server.requests.remove(downloadId)
                // use closes the cursor once getResult has read it, even if getResult throws.
                val result = server.downloadManagerProxy.queryDownloadId(downloadId).use {
                    server.getResult(
                        cursor = it,
                        storageDestination = downloadRequest.request.storageDestination
                    )
                }
                collector.emit(
                    DownloadResult(
                        id = downloadRequest.id,
                        outcome = result
                    )
                )
            }
        }
    }
}
