/*
 * Describes a file to upload by size, URI, name and MIME type. Equality is written out over all
 * four fields, and the string form is labelled Upload.
 */
package unnamed

data class UploadItem(
    val size: Long,
    val uri: String,
    val name: String,
    val mimeType: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadItem) return false

        if (uri != other.uri) return false
        if (name != other.name) return false
        if (size != other.size) return false
        return mimeType == other.mimeType
    }

    override fun hashCode(): Int {
        // Starts from uri and folds in name, size and mimeType with multiplier 31, so items that
        // are equal always get equal hashes.
        var result = uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }

    override fun toString(): String =
        "Upload(uri=$uri, name=$name, size=$size, mimeType=$mimeType)"
}
