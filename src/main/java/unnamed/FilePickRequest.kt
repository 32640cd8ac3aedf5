package unnamed

import android.content.Context
import android.net.Uri

/**
 * A pending pick from the system file picker: the picked Uris go to onUris, the resolved files to
 * onFilesPicked when set, otherwise onEmpty runs.
 */
class FilePickRequest(
    @JvmField val context: Context,
    @JvmField val onUris: (List<Uri>) -> Unit,
    @JvmField val onEmpty: () -> Unit,
    @JvmField val onFilesPicked: ((List<PickedFile>) -> Unit)? = null
)
