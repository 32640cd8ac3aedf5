/*
 * Fetches chat room and chat account details from the rental customer server over HTTP and turns
 * the JSON replies into ZulipInfo or ZulipUserInfo. Each of the three public suspend functions
 * builds a bearer-authorized request and runs it blocking on Dispatchers.IO through one shared
 * OkHttpClient. It then unwraps the payload with UserInfoClient's helper and parses it. A network
 * error, a non-2xx status, a blank body, bad JSON or a missing required field all end as null
 * rather than an exception, so callers only need a null check.
 */
package com.obtetec.gettaxi.rent.temp

import com.obtetec.gettaxi.bean.ZulipInfo
import com.obtetec.gettaxi.bean.ZulipUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.StringSlicer
import kotlin.io.use

object ZulipHttpClient {

    /**
     * One client serves all three calls, so its connection pool and threads are reused.
     */
    private val client = OkHttpClient()

    /** The rental customer server that opens the chat rooms, as UserInfoClient names it. */
    private const val BASE_URL = "https://customer.rental-service.example"

    suspend fun getZulipInfo(token: String, orderId: String, baseUrl: String = BASE_URL): ZulipInfo? = withContext(Dispatchers.IO) {
        val url = "${baseUrl.trimEnd('/')}/api/v5/orders/$orderId/info"
        val request = Request.Builder()
            .url(url).get()
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Accept", "application/json")
            .build()
        // Only the call itself is guarded here; if execute throws, the function returns null
        // before any response exists that would need closing.
        val response = try {
            client.newCall(request).execute()
        } catch (_: Exception) {
            return@withContext null
        }
        try {
            // use closes the response on every exit, including the early null return and any parse
            // exception.
            response.use { resp ->
                val body = resp.body?.string().orEmpty()
                StringSlicer.take(400, body)
                // return@withContext leaves the whole function with null, not just the lambda.
                if (!resp.isSuccessful || body.isBlank()) return@withContext null
                val json = JSONObject(body)
                val data = unwrapData(json)
                parseZulipInfo(data)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Same flow as getZulipInfo, but as a POST that needs no order id.
     */
    suspend fun getZulipSupportInfo(token: String, baseUrl: String = BASE_URL): ZulipInfo? = withContext(Dispatchers.IO) {
        val url = "${baseUrl.trimEnd('/')}/api/v5/zulip/support-room/init"
        // An empty body with no media type, because OkHttp requires a body for POST.
        val body = "".toRequestBody(null)
        val request = Request.Builder()
            .url(url).method("POST", body)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Accept", "text/plain")
            .build()
        val response = try {
            client.newCall(request).execute()
        } catch (_: Exception) {
            return@withContext null
        }
        try {
            response.use { resp ->
                val body = resp.body?.string().orEmpty()
                StringSlicer.take(400, body)
                if (!resp.isSuccessful || body.isBlank()) return@withContext null
                val json = JSONObject(body)
                val data = unwrapData(json)
                parseZulipInfo(data)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Same flow as getZulipInfo, but the reply is parsed into a ZulipUserInfo.
     */
    suspend fun getZulipUserInfo(accessToken: String, baseUrl: String = BASE_URL): ZulipUserInfo? = withContext(Dispatchers.IO) {
        val url = "${baseUrl.trimEnd('/')}/api/v5/zulip/user-info"
        val request = Request.Builder()
            .url(url).get()
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("Accept", "application/json")
            .build()
        val response = try {
            client.newCall(request).execute()
        } catch (_: Exception) {
            return@withContext null
        }
        try {
            response.use { resp ->
                val body = resp.body?.string().orEmpty()
                StringSlicer.take(400, body)
                if (!resp.isSuccessful || body.isBlank()) return@withContext null
                val json = JSONObject(body)
                val data = unwrapData(json)
                parseZulipUserInfo(data)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Borrows UserInfoClient's unwrapData extension by entering its scope with with.
     */
    private fun unwrapData(json: JSONObject): JSONObject = with(UserInfoClient) { json.unwrapData() }

    /**
     * orderId becomes null when it is absent or empty; every other field is required, and a
     * missing one throws a JSONException that the caller turns into null.
     */
    private fun parseZulipInfo(json: JSONObject): ZulipInfo = ZulipInfo(
        orderId = json.optString("OrderId").ifEmpty { null },
        zulipStreamId = json.getInt("ZulipStreamId"),
        zulipStreamName = json.getString("ZulipStreamName"),
        zulipTopicName = json.getString("ZulipTopicName"),
        zulipApiKey = json.getString("ZulipApiKey"),
        zulipServerUrl = json.getString("ZulipServerUrl"),
    )

    /**
     * getString throws when ZulipAccount is missing, and the caller's catch turns that into null.
     */
    private fun parseZulipUserInfo(json: JSONObject): ZulipUserInfo = ZulipUserInfo(json.getString("ZulipAccount"))
}
