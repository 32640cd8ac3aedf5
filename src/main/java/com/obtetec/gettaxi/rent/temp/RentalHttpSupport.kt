package com.obtetec.gettaxi.rent.temp

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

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

internal fun buildUserInfoGetRequest(baseUrl: String, token: String): Request = Request.Builder()
    .url("${baseUrl.trimEnd('/')}/api/v5/user")
    .get()
    .header("Authorization", "Bearer $token")
    .header("Accept", "application/json")
    .build()

internal fun buildUserInfoPutRequest(baseUrl: String, token: String, body: RequestBody): Request = Request.Builder()
    .url("${baseUrl.trimEnd('/')}/api/v5/user")
    .method("PUT", body)
    .header("Authorization", "Bearer $token")
    .header("Accept", "application/json")
    .build()
