/*
 * Reads the claims from the payload segment of a JWT into a Unified value, ignoring unknown
 * claims. Any split, decode or parse error comes back as a Result.Failure rather than being
 * thrown.
 */
package zendesk.conversationkit.android.internal.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64
import unnamed.Result

internal sealed class Jwt {
    abstract val exp: Long?
    abstract val externalId: String

    @Serializable
    internal class Unified(
        @SerialName("external_id")
        override val externalId: String,
        override val exp: Long?
    ) : Jwt()

    internal class Parser {
        private val json: Json = Json { ignoreUnknownKeys = true }

        // Decodes the Base64 payload segment of the token.
        fun parse(jwt: String): Result<Jwt> {
            return try {
                // For "a.b.c" the payload is "b". A string with no dot throws an index exception,
                // which the catch below turns into a Failure.
                val payload = jwt.split('.')[1]
                val decodedBytes = payload.decodeBase64()
                // If Base64 decoding yields null, the text is empty. That is not valid JSON, so
                // the parse throws and ends in a Failure.
                val decodedJson = decodedBytes?.string(Charsets.UTF_8) ?: ""
                Result.Success(json.decodeFromString<Unified>(decodedJson))
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
    }
}
