/*
 * Groups unrelated static helpers: a composable that republishes a pinnable container to its
 * content, an overflow-checked long addition, an SFTP download into app-private storage, and gzip
 * compression of a stream into a file. The helpers share no state, so each call stands alone. The
 * composable keeps its per-call state in a remembered PinnableHolder. The object also implements
 * ValueSupplier by delegating to zzqs.zza.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.LocalPinnableContainer
import com.google.android.gms.internal.measurement.zzqs
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.jcraft.jsch.Channel
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch
import com.jcraft.jsch.Session
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPOutputStream

object FileTransferHelper : ValueSupplier {


    @Composable
    @JvmStatic
    fun ProvidePinnableContent(
        key: Any?,
        index: Int,
        source: PinnableSource,
        content: @Composable () -> Unit
    ) {
        // A change in key or source creates a new holder, and the DisposableEffect keyed on it
        // then runs again.
        val holder = remember(key, source) {
            PinnableHolder(key, source)
        }
        holder.index = index

        val currentSource = LocalPinnableContainer.current

        // The holder's source is read and written outside snapshot read tracking, so changing it
        // here does not make this composition observe it.
        Snapshot.withoutReadObservation {
            if (currentSource !== holder.source.value) {
                holder.source.value = currentSource
                // While the holder is pinned (refcount above zero), the pin moves to the new
                // parent: the old handle is released and the new container is pinned, or the
                // handle becomes null if there is no parent.
                if (holder.refcount > 0) {
                    holder.pinnedHandle?.release()
                    holder.pinnedHandle = currentSource?.pin()
                }
            }
        }

        DisposableEffect(holder) {
            // Only the first active user pins the parent; later users just raise the count.
            holder.refcount++
            if (holder.refcount == 1) {
                holder.pinnedHandle = holder.source.value?.pin()
            }
            onDispose {
                --holder.refcount
                // The last dispose releases the pin and clears the handle so a later pin starts
                // fresh.
                if (holder.refcount == 0) {
                    holder.pinnedHandle?.release()
                    holder.pinnedHandle = null
                }
            }
        }

        // Descendants read the holder, not the outer container, from LocalPinnableContainer.
        CompositionLocalProvider(LocalPinnableContainer provides holder, content = content)
    }

    @JvmStatic
    fun checkedAdd2(left: Long, right: Long): Long {
        val sum = left + right
        // Overflow happens only when both operands share a sign and the sum's sign differs, e.g.
        // Long.MAX_VALUE + 1 wraps negative, so left xor sum is below zero and it throws.
        if ((left xor right) >= 0 && (left xor sum) < 0) {
            throw ArithmeticException("overflow: checkedAdd($left, $right)")
        }
        return sum
    }

    @JvmStatic
    fun downloadSftpFile(
        context: Context,
        host: String,
        port: Int,
        username: String,
        password: String,
        remoteFilePath: String
    ): String? {
        var session: com.jcraft.jsch.Session? = null
        var channel: Channel? = null
        return try {
            // Initialize JSch and connect to SFTP server
            val jsch = JSch()
            session = jsch.getSession(username, host, port)
            // Connects with password authentication and host key checking turned off.
            session.setConfig("StrictHostKeyChecking", "no")
            session.setPassword(password)
            session.connect()

            // Open an SFTP channel
            channel = session.openChannel("sftp")
            channel.connect()
            val sftpChannel = channel as ChannelSftp

            // The connection state is queried but its result is not used
            sftpChannel.isConnected

            // Download file
            // Get the input stream for the remote file
            val inputStream: InputStream = sftpChannel.get(remoteFilePath)

            // Determine file name
            val fileName: String = remoteFilePath.substringAfterLast('/')

            // Create a file in the application's internal storage
            val outputFile = context.openFileOutput(fileName, Context.MODE_PRIVATE)

            // Copy data from input stream to output stream
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // read returns -1 at end of stream; each chunk of up to 8192 bytes is written as it
            // arrives.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputFile.write(buffer, 0, bytesRead)
            }

            outputFile.close()

            // Return file name
            remoteFilePath
        } catch (e: Exception) {
            // Handle exceptions
            e.message
            // Any failure in connecting, fetching or writing yields null; on success the full
            // remote path is returned.
            null
        } finally {
            // Close channel and session in finally block to ensure cleanup
            (channel as? ChannelSftp)?.exit()
            // Runs on both outcomes; the null checks cover failures before the session or channel
            // was assigned.
            session?.disconnect()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun gzipStreamToFile(
        targetFile: File,
        inputStream: InputStream
    ) {
        val buffer = ByteArray(8 * 1024)
        var gzipStream: GZIPOutputStream? = null
        try {
            gzipStream = GZIPOutputStream(targetFile.outputStream())
            while (true) {
                val readed = inputStream.read(buffer)
                // A read of zero or -1 ends the copy.
                if (readed <= 0) break
                gzipStream.write(buffer, 0, readed)
            }
            // finish writes the gzip trailer before the stream is handed on in the finally block.
            gzipStream.finish()
        } finally {
            CommonUtils.c(gzipStream)
        }
    }

    override fun zza(): Any {
        return zzqs.zza()
    }


    /**
     * A shared zero-length array, exposed to Java callers as a static field.
     */
    @JvmField
    val EMPTY_BYTES = ByteArray(0)
}
