/*
 * Stores SessionData as JSON text for a DataStore-style store. Reads decode the whole stream,
 * writes encode to bytes, and the default session comes from the generator.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import java.io.FileInputStream

public class SessionDataSerializer(private val sessionGenerator: SessionGenerator) : DataSerializer<SessionData> {

    /**
     * A getter rather than a stored value, so each read calls generate(null) and yields a new
     * session with the other two fields null.
     */
    override val defaultValue: SessionData get() = SessionData(sessionGenerator.generate(null), null, null)

    override fun readFrom(stream: FileInputStream): SessionData = try {
        JsonFormat.Default.decodeFromString(SessionData.serializer(), stream.readBytes().decodeToString())
    } catch (serialization: Exception) {
        // Any parse failure becomes a CorruptionException, the error DataStore treats as corrupt
        // stored data.
        throw CorruptionException("Cannot parse session data", serialization)
    }

    override fun writeTo(sessionData: SessionData, output: OutputSink) {
        output.write(JsonFormat.Default.encodeToString(SessionData.serializer(), sessionData).encodeToByteArray())
    }
}
