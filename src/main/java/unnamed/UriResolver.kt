package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** Describes a picked content Uri with the name, type and size that its provider reports. */
object UriResolver {
    @JvmStatic
    fun resolve(context: Context, uri: Uri): PickedFile {
        // The last path segment is the fallback name. It is empty for a Uri without a path.
        var name = uri.lastPathSegment ?: ""
        // Size stays 0 when the provider reports none, so 0 also means unknown.
        var size = 0L
        try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex returns -1 when the provider lacks the column.
                    if (nameIndex >= 0) {
                        // A null display name keeps the fallback.
                        name = cursor.getString(nameIndex) ?: name
                    }
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        size = cursor.getLong(sizeIndex)
                    }
                }
            }
        } catch (e: Exception) {
            // A provider that refuses the query still yields the Uri with its path name.
        }
        // A type the resolver does not know becomes an empty string.
        val mimeType = context.contentResolver.getType(uri) ?: ""
        return PickedFile(uri.toString(), name, mimeType, size)
    }
}
