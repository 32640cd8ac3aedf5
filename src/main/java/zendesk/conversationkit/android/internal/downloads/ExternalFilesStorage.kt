/*
 * Looks up a finished download by name in the app's external Downloads directory, doing the file
 * check on the given I/O dispatcher.
 */
package zendesk.conversationkit.android.internal.downloads

import android.content.Context
import android.os.Environment
import java.io.File
import kotlinx.coroutines.withContext
import unnamed.ContinuationDispatcher
import unnamed.DownloadSource

internal class ExternalFilesStorage(
    private val context: Context,
    private val ioDispatcher: ContinuationDispatcher
) {
    /**
     * Returns null when no file with that name exists there.
     */
    suspend fun findFile(sourceRef: DownloadSource, fileName: String): File? =
        withContext(ioDispatcher) {
            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                .takeIf { it.exists() }
        }
}
