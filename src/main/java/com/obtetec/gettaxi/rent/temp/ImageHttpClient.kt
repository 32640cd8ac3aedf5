package com.obtetec.gettaxi.rent.temp

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import unnamed.StringSlicer

object ImageHttpClient {
    suspend fun uploadImg(
        baseUrl: String,
        filePath: String,
        type: String,
        source: String,
        token: String?
    ): String? = withContext(Dispatchers.IO) {
        // Trailing slashes are trimmed first, so "host/" and "host" both give "host/d".
        val url = "${baseUrl.trimEnd('/')}/d"
        val response = try {
            val file = File(filePath)
            // A missing file returns null without making a request.
            if (!file.exists()) return@withContext null
            val fileBody = file.asRequestBody("image/*".toMediaType())
            val multipart = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("Image", file.name, fileBody))
                .addFormDataPart("Type", type)
                .addFormDataPart("Source", source)
                .build()
            val builder = Request.Builder()
                .url(url)
                .method("POST", multipart)
                .header("Accept", "application/json")
            // The token is optional here; a null or blank one sends the upload without an
            // Authorization header.
            if (!token.isNullOrBlank()) {
                builder.header("Authorization", "Bearer $token")
            }
            httpClient.newCall(builder.build()).execute()
        } catch (e: Exception) {
            return@withContext null
        }
        try {
            response.use {
                val body = it.body?.string().orEmpty()
                StringSlicer.truncate(400, body)
                if (it.isSuccessful && body.isNotBlank()) {
                    // Both key spellings are tried, capitalised first; a blank value counts as
                    // absent, so the result is null rather than an empty string.
                    val json = unwrapData(JSONObject(body))
                    json.optString("ImageUrl", "").takeIf { value -> value.isNotBlank() }
                        ?: json.optString("imageUrl", "").takeIf { value -> value.isNotBlank() }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
