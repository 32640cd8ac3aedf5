package unnamed

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

public class FileRequestBody(
    public val file: File,
    public val mediaType: MediaType
) : RequestBody() {
    public val fileLength: Long = file.length()
    public val fallbackBody: ByteArray = ByteArray(1)

    /**
     * An empty or missing file reports a length of 1 and sends a single zero byte instead.
     */
    override fun a(): Long {
        return if (fileLength > 0) fileLength else fallbackBody.size.toLong()
    }

    override fun b(): MediaType = mediaType

    override fun d(sink: ByteSink) {
        if (fileLength > 0) {
            // The source is closed after copying, even on failure.
            file.openSource().use { sink.writeAll(it) }
        } else {
            sink.write(fallbackBody)
        }
    }
}
