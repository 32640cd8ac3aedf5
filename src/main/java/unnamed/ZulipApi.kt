package unnamed

import com.obtetec.gettaxi.bean.ZulipInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/** One message of a Zulip stream's topic: its id, time (seconds), sender's email and HTML content. */
data class ZulipMessage(val id: Long, val timestamp: Long, val sender: String, val content: String)

class ZulipMessages(val messages: List<ZulipMessage>)

/**
 * messageId is null when the server's answer carries no id.
 */
class ZulipSendResult(val messageId: Long?)

/** The Zulip server's messages API (GET and POST /api/v1/messages) as one account uses it. */
interface ZulipApi {
    /** The messages that [narrow] (a JSON list of operators) selects around [anchor] ("newest" or an id). */
    suspend fun getMessages(narrow: String, anchor: String, numBefore: Int, numAfter: Int): ZulipMessages

    suspend fun sendStreamMessage(type: String, to: Int, topic: String, content: String): ZulipSendResult
}

object ZulipApiFactory {
    /**
     * One client, with its connection pool, is shared by every API this factory creates.
     */
    private val client = OkHttpClient()

    /** The API of the room's server, signed in with [email] and the room's API key. */
    fun create(info: ZulipInfo, email: String): ZulipApi = object : ZulipApi {
        private val url = "${info.zulipServerUrl.trimEnd('/')}/api/v1/messages"
        // Basic credentials are built once per API and sent on every request by call().
        private val credentials = Credentials.basic(email, info.zulipApiKey)

        override suspend fun getMessages(narrow: String, anchor: String, numBefore: Int, numAfter: Int): ZulipMessages {
            // The builder percent-encodes each value, so the narrow's JSON text goes into the
            // query as it is.
            val query = url.toHttpUrl().newBuilder()
                .addQueryParameter("narrow", narrow)
                .addQueryParameter("anchor", anchor)
                .addQueryParameter("num_before", numBefore.toString())
                .addQueryParameter("num_after", numAfter.toString())
                .build()
            // A successful answer without "messages" throws a JSONException, not an IOException.
            val list = call(Request.Builder().url(query).get()).getJSONArray("messages")
            return ZulipMessages((0 until list.length()).map {
                val message = list.getJSONObject(it)
                // A message missing any of these fields throws, and the whole page fails with it.
                ZulipMessage(message.getLong("id"), message.getLong("timestamp"),
                    message.getString("sender_email"), message.getString("content"))
            })
        }

        override suspend fun sendStreamMessage(type: String, to: Int, topic: String, content: String): ZulipSendResult {
            val form = FormBody.Builder().add("type", type).add("to", to.toString())
                .add("topic", topic).add("content", content).build()
            val answer = call(Request.Builder().url(url).post(form))
            // The id is optional in the answer, which then gives a null messageId.
            return ZulipSendResult(if (answer.has("id")) answer.getLong("id") else null)
        }

        /** The answer of a request, which fails with the server's message unless its result is "success". */
        private suspend fun call(request: Request.Builder): JSONObject = withContext(Dispatchers.IO) {
            // use closes the response even when parsing or the result check throws.
            client.newCall(request.header("Authorization", credentials).build()).execute().use { response ->
                val json = JSONObject(response.body?.string().orEmpty().ifBlank { "{}" })
                if (json.optString("result") != "success") {
                    // The server's msg is preferred; the HTTP code is only the fallback.
                    throw IOException(json.optString("msg").ifEmpty { "HTTP ${response.code}" })
                }
                json
            }
        }
    }
}
