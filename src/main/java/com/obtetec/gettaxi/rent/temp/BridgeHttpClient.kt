package com.obtetec.gettaxi.rent.temp

import com.obtetec.gettaxi.data.RentalBridgeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.StringSlicer

object BridgeHttpClient {
    suspend fun getBridge(token: String, returns: List<String>): RentalBridgeResponse? = withContext(Dispatchers.IO) {
        // An empty list is sent as the single key "all", so the query is never empty; e.g.
        // ["a","b"] gives "return=a&return=b", with keys not URL-encoded.
        val queryItems = (if (returns.isEmpty()) listOf("all") else returns).joinToString("&") { returnKey ->
            "return=${returnKey}"
        }
        val url = "https://rental-api.example/api/v5/bridge?$queryItems"
        val builder = Request.Builder()
            .url(url)
            .get()
            .header("Authorization", "Bearer $token")
            .header("Accept", "application/json")
        // Transport failures map to null before any response exists; the later try handles body
        // reading and JSON parsing.
        val response = try {
            httpClient.newCall(builder.build()).execute()
        } catch (e: Exception) {
            return@withContext null
        }
        try {
            response.use {
                val body = it.body?.string().orEmpty()
                StringSlicer.truncate(400, body)
                // A success code with a blank body is treated like a failure, since there is
                // nothing to parse.
                if (it.isSuccessful && body.isNotBlank()) {
                    parseRentalBridgeResponse(JSONObject(body))
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns false for any network, read or status failure; callers cannot tell them apart.
     */
    suspend fun patchBridge(ops: JSONArray, token: String): Boolean = withContext(Dispatchers.IO) {
        val opsJson = ops.toString()
        val body = opsJson.toRequestBody(jsonPatchMediaType)
        val url = "https://rental-api.example/api/v5/bridge"
        val builder = Request.Builder()
            .url(url)
            .method("PATCH", body)
            .header("Authorization", "Bearer $token")
            .header("Accept", "application/json")
        val response = try {
            httpClient.newCall(builder.build()).execute()
        } catch (e: Exception) {
            return@withContext false
        }
        try {
            response.use {
                val responseBody = it.body?.string().orEmpty()
                StringSlicer.truncate(400, opsJson)
                StringSlicer.truncate(400, responseBody)
                // Any 2xx counts, so the 204 check adds no extra case beyond isSuccessful.
                it.code == 204 || it.isSuccessful
            }
        } catch (e: Exception) {
            false
        }
    }
}
