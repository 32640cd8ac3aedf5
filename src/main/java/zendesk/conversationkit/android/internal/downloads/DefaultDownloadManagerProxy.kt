/*
 * Wraps the platform download manager in suspending calls that each switch to Dispatchers.IO.
 * downloadFile turns a DownloadRequest into a platform request and returns the id the manager
 * assigns. queryDownloadId and remove both take that id.
 */
package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DownloadRequest
import unnamed.DownloadRequestFactory
import unnamed.directoryNameOf

/**
 * Exposes [DownloadManager] operations as suspending functions.
 */
internal class DefaultDownloadManagerProxy(
    private val downloadManager: DownloadManager,
    private val requestFactory: DownloadRequestFactory
) {

    /**
     * Enqueues a download in the [DownloadManager].
     */
    suspend fun downloadFile(request: DownloadRequest): Long = withContext(Dispatchers.IO) {
        val dmRequest = DownloadManager.Request(Uri.parse(request.url))
            .setAllowedNetworkTypes(request.allowedNetworkTypes)
            .setNotificationVisibility(request.notificationVisibility)
            .setTitle(request.outputName)
            .apply {
                // The directory type picks the subdirectory name used by either destination below.
                val downloadDirectory = directoryNameOf(request.directory.type)
                when (request.directory.storage) {
                    // App-specific external storage needs the app context, which is read from the
                    // request factory. The public directory does not.
                    Storage.APPLICATION_EXTERNAL_STORAGE -> setDestinationInExternalFilesDir(
                        requestFactory.appContext,
                        downloadDirectory,
                        request.outputName
                    )
                    Storage.PUBLIC_EXTERNAL_STORAGE -> setDestinationInExternalPublicDir(
                        downloadDirectory,
                        request.outputName
                    )
                }
                // No MIME type is set when the request has none.
                request.mimeType?.let { type -> setMimeType(type) }
                // Each header is added separately. An empty map adds none.
                request.headers.forEach { header -> addRequestHeader(header.key, header.value) }
            }
        // The returned id is what queryDownloadId and remove expect later.
        downloadManager.enqueue(dmRequest)
    }

    /**
     * Returns a cursor filtered to this one id. The caller owns the cursor and has to close it.
     */
    suspend fun queryDownloadId(downloadId: Long): Cursor = withContext(Dispatchers.IO) {
        DownloadManager.Query().setFilterById(downloadId).let { downloadManager.query(it) }
    }

    /**
     * Remove a previously requested download from the [DownloadManager].
     */
    suspend fun remove(downloadId: Long): Int = withContext(Dispatchers.IO) {
        // Returns how many downloads the manager actually removed.
        downloadManager.remove(downloadId)
    }
}
