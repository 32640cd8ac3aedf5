package com.obtetec.gettaxi.rent.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject

object ImageHttpClient {
    private val httpClient = OkHttpClient()

    /**
     * Fields are read from the unwrapped object, while rawJson keeps the whole reply, wrapper
     * included.
     */
    suspend fun uploadImg(apiKey: String, base64Image: String): ImageUploadResult? = withContext(Dispatchers.IO) {
        val request = buildUploadRequest("https://image.rental-service.example/api/v1/", apiKey, base64Image, "0", null)
        val body = executeRequest(request)
        val json = body.toJSONObjectOrNull() ?: return@withContext null
        val data = json.unwrapData()
        ImageUploadResult(
            fileName = data.optStringFlexible("FileName"),
            url = data.optStringFlexible("Url"),
            rawJson = json.toString()
        )
    }


    /**
     * Keys are tried in order Data, data, Result, result, and the first one holding an object
     * wins. A key holding a non-object is skipped, and with no match the object itself is
     * returned, so callers always get an object.
     */
    fun JSONObject.unwrapData(): JSONObject = when {
        has("Data") && opt("Data") is JSONObject -> optJSONObject("Data")!!
        has("data") && opt("data") is JSONObject -> optJSONObject("data")!!
        has("Result") && opt("Result") is JSONObject -> optJSONObject("Result")!!
        has("result") && opt("result") is JSONObject -> optJSONObject("result")!!
        else -> this
    }
}
