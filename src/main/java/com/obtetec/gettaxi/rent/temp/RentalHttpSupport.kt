package com.obtetec.gettaxi.rent.temp

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * One client is shared by every helper here, so all calls share its connection pool.
 */
private val supportClient = OkHttpClient()

/**
 * Runs the request and returns the body of a 2xx reply; any transport failure, other status or
 * blank body gives null.
 */
internal fun executeRequest(request: Request): String? = try {
    supportClient.newCall(request).execute().use { response ->
        val body = response.body?.string().orEmpty()
        if (response.isSuccessful && body.isNotBlank()) body else null
    }
} catch (e: Exception) {
    null
}

internal fun String?.toJSONObjectOrNull(): JSONObject? = try {
    if (this.isNullOrBlank()) null else JSONObject(this)
} catch (e: Exception) {
    null
}

/**
 * Runs the request; true for any 2xx reply (a 204 with no body too), false for any other status or
 * failure.
 */
internal fun executeForSuccess(request: Request): Boolean = try {
    supportClient.newCall(request).execute().use { response ->
        response.body?.string()
        response.isSuccessful
    }
} catch (e: Exception) {
    false
}

/** A request to url that carries the bearer token and asks for JSON. */
internal fun bearerRequest(url: String, token: String): Request.Builder = Request.Builder()
    .url(url)
    .header("Authorization", "Bearer $token")
    .header("Accept", "application/json")

/**
 * The trailing slash is trimmed, so "host/" and "host" both give "host/api/v5/user".
 */
internal fun buildUserInfoGetRequest(baseUrl: String, token: String): Request =
    bearerRequest("${baseUrl.trimEnd('/')}/api/v5/user", token).get().build()

internal fun buildUserInfoPutRequest(baseUrl: String, token: String, body: RequestBody): Request =
    bearerRequest("${baseUrl.trimEnd('/')}/api/v5/user", token).method("PUT", body).build()
