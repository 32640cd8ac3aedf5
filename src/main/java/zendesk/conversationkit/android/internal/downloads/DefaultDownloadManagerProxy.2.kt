package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.database.Cursor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.RequestFactory

internal class DefaultDownloadManagerProxy(
    private val downloadManager: DownloadManager,
    private val requestFactory: RequestFactory,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun queryDownloadId(
        id: Long
    ): Cursor {
        return withContext(ioDispatcher) {
            // DownloadManager.query touches the provider database, so it runs on the IO
            // dispatcher; the caller must close the cursor.
            downloadManager.query(DownloadManager.Query().setFilterById(id))
        }
    }

}
