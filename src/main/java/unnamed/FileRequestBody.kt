/*
 * Streams a file as an OkHttp request body with a fixed media type, sending a one-byte fallback
 * when the file has no content.
 */
package unnamed

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

public class FileRequestBody(
    public val file: File,
    public val mediaType: MediaType
) : RequestBody() {
    /**
     * Read once at construction, so contentLength and writeTo branch on the same snapshot.
     */
    public val fileLength: Long = file.length()
    public val fallbackBody: ByteArray = ByteArray(1)

    override fun contentLength(): Long {
        // File.length returns 0 for an empty or missing file, in which case the reported length is
        // 1, the fallback size.
        return if (fileLength > 0) fileLength else fallbackBody.size.toLong()
    }

    override fun contentType(): MediaType = mediaType

    override fun writeTo(sink: BufferedSink) {
        if (fileLength > 0) {
            file.source().use { sink.writeAll(it) }
        } else {
            // Writes the single zero-initialised byte, matching the length reported above.
            sink.write(fallbackBody)
        }
    }
}
