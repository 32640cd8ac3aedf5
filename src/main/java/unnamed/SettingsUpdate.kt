/*
 * When invoked, applies new Settings to an HTTP/2 connection: under two nested locks it merges
 * them with the connection's current Settings, stores the result, queues a SettingsAckTask and
 * passes the result to connection.E.d, then shifts each stream's e by the change in a().
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

class SettingsUpdate(
    val reader: Http2Connection.ReaderRunnable,
    val settings: Settings,
) : () -> Unit {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override operator fun invoke() {
        val ref = Ref.ObjectRef<Settings>()
        val connection = reader.`this$0`
        val delta: Long
        val streams: Array<Http2Stream>?
        synchronized(connection.E) {
            synchronized(connection) {
                val old = connection.y
                val merged = Settings()
                merged.b(old)                 // 先用舊設定填底
                merged.b(settings)  // 再用對方最新的 SETTINGS覆蓋
                ref.element = merged
                // delta can be negative; for example, an old a() of 65535 and a merged a() of
                // 100000 give a delta of 34465.
                delta = merged.a().toLong() - old.a()

                // Streams are copied into an array so they can be adjusted after both locks are
                // released.
                streams = if (delta == 0L || connection.b.isEmpty()) {
                    null
                } else {
                    connection.b.values.toTypedArray()
                }

                connection.y = ref.element

                TaskQueue.c(
                    connection.j,
                    "${connection.c} onSettings",
                    0L,
                    SettingsAckTask(connection, ref),
                    6
                )
            }
            try {
                connection.E.d(ref.element)
            } catch (e: IOException) {
                // An IOException is passed to connection.d with PROTOCOL_ERROR as both codes.
                connection.d(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
            }
        }

        if (streams != null) {
            for (stream in streams) {
                synchronized(stream) {
                    stream.e += delta
                    // Only an increase wakes threads waiting on the stream's monitor.
                    if (delta > 0L) (stream as Object).notifyAll()
                }
            }
        }
    }
}
