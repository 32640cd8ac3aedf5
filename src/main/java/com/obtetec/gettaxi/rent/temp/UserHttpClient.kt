package com.obtetec.gettaxi.rent.temp

import com.obtetec.gettaxi.data.RentalUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.StringSlicer

object UserHttpClient {
    suspend fun getUserInfo(baseUrl: String, token: String): RentalUserInfo? = withContext(Dispatchers.IO) {
        // Trailing slashes on baseUrl are trimmed so the path never gets a double slash.
        val url = "${baseUrl.trimEnd('/')}/api/v5/user"
        val builder = Request.Builder()
            .url(url)
            .get()
            .header("Authorization", "Bearer $token")
            .header("Accept", "application/json")
        val response = try {
            httpClient.newCall(builder.build()).execute()
        } catch (e: Exception) {
            return@withContext null
        }
        try {
            response.use {
                val body = it.body?.string().orEmpty()
                StringSlicer.truncate(400, body)
                if (it.isSuccessful && body.isNotBlank()) {
                    // The payload may sit under a wrapper that unwrapData removes before parsing;
                    // a JSON error here is caught below and yields null.
                    parseRentalUserInfo(unwrapData(JSONObject(body)))
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * bodyJson is sent as given and not validated; a malformed string is only rejected by the
     * server.
     */
    suspend fun putUserInfo(baseUrl: String, bodyJson: String, token: String): Boolean = withContext(Dispatchers.IO) {
        val url = "${baseUrl.trimEnd('/')}/api/v5/user"
        val body = bodyJson.toRequestBody(jsonMediaType)
        val builder = Request.Builder()
            .url(url)
            .method("PUT", body)
            .header("Authorization", "Bearer $token")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json; charset=utf-8")
        val response = try {
            httpClient.newCall(builder.build()).execute()
        } catch (e: Exception) {
            return@withContext false
        }
        try {
            response.use {
                val responseBody = it.body?.string().orEmpty()
                StringSlicer.truncate(400, bodyJson)
                StringSlicer.truncate(400, responseBody)
                // Any 2xx status, including 204 with no body, counts as success; the response body
                // is read but never parsed.
                it.code == 204 || it.isSuccessful
            }
        } catch (e: Exception) {
            false
        }
    }
}
