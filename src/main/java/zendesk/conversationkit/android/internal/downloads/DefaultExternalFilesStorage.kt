/*
 * Looks up a file by relative path in external storage, doing the disk check on the IO dispatcher.
 * The destination's storage picks the app's own external files directory or the shared public one,
 * its type, mapped by id(), picks the subdirectory, and the file is returned only if it exists,
 * otherwise null.
 */
package zendesk.conversationkit.android.internal.downloads

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.StorageDestination
import unnamed.id

internal class DefaultExternalFilesStorage(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun findFile(
        storageDestination: StorageDestination,
        path: String
    ) = withContext(ioDispatcher) {
        val fileLocation = path.fileLocation(
            type = storageDestination.type.id(),
            storage = storageDestination.storage
        )
        fileLocation.takeIf(File::exists)
    }

    private fun String.fileLocation(
        type: String?,
        storage: Storage
    ) = when (storage) {
        Storage.APPLICATION_EXTERNAL_STORAGE -> File(context.getExternalFilesDir(type), this)
        Storage.PUBLIC_EXTERNAL_STORAGE -> File(
            /* parent = */
            Environment.getExternalStoragePublicDirectory(type),
            /* child = */
            this
        )
    }

}
