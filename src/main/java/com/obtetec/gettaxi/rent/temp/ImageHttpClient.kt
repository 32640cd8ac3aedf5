/*
 * Uploads images over HTTP with one shared OkHttp client, moving each call onto Dispatchers.IO so
 * the blocking network work leaves the caller's thread free. One path sends a file from disk as a
 * multipart form with Image, Type and Source parts and reads an image URL from the JSON reply. The
 * other sends a base64 string through buildUploadRequest and maps FileName and Url into an
 * ImageUploadResult. Both read their fields after unwrapData, which steps into a Data or Result
 * wrapper when the reply has one.
 */
package com.obtetec.gettaxi.rent.temp

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import unnamed.StringSlicer

object ImageHttpClient {
    /**
     * All uploads share this single client, and with it one connection pool and one set of
     * settings.
     */
    private val httpClient = OkHttpClient()

    /**
     * Returns the image URL, or null when the file is missing, the call throws, the status is
     * outside 200 to 299, the body is blank or not a JSON object, or neither ImageUrl nor imageUrl
     * holds a non-blank value.
     */
    suspend fun uploadImg(
        baseUrl: String,
        filePath: String,
        type: String,
        source: String,
        token: String?
    ): String? = withContext(Dispatchers.IO) {
        // Trailing slashes are dropped so there is exactly one separator: a base of base/api/
        // gives base/api/d.
        val url = "${baseUrl.trimEnd('/')}/d"
        val response = try {
            val file = File(filePath)
            // A missing file returns null before any request is built.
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
            if (!token.isNullOrBlank()) {
                builder.header("Authorization", "Bearer $token")
            }
            // execute blocks until the reply arrives, which is why this runs on the IO dispatcher;
            // network errors fall to the catch and give null.
            httpClient.newCall(builder.build()).execute()
        } catch (e: Exception) {
            return@withContext null
        }
        try {
            // use closes the response and its body on every exit, including exceptions.
            response.use {
                val body = it.body?.string().orEmpty()
                StringSlicer.truncate(400, body)
                if (it.isSuccessful && body.isNotBlank()) {
                    // JSONObject throws on a body that is not a JSON object, and the catch below
                    // turns that into null.
                    val json = JSONObject(body).unwrapData()
                    // The upper-case key wins; the lower-case key is tried only when the first is
                    // absent or blank.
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

    /**
     * Sends type "0" and no Source part, with the API key as the bearer token; rawJson keeps the
     * whole reply, wrapper included.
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


    /** The upload of a base64 image as a form field, with the bearer token. */
    private fun buildUploadRequest(baseUrl: String, token: String, base64Image: String, type: String, source: String?): Request {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("Image", base64Image)
            .addFormDataPart("Type", type)
        // With a null source the form carries only Image and Type.
        source?.let { form.addFormDataPart("Source", it) }
        return bearerRequest("${baseUrl.trimEnd('/')}/d", token).post(form.build()).build()
    }

    /** The field under its name or with a lower-case first letter; blank counts as absent. */
    private fun JSONObject.optStringFlexible(name: String): String? =
        optString(name, "").ifBlank { optString(name.replaceFirstChar { it.lowercase() }, "") }.ifBlank { null }

    /**
     * Checks Data, data, Result and result in that order and returns the first whose value is an
     * object; a key holding a string or array is skipped. For {"Data":{"Url":"x"}} this gives
     * {"Url":"x"}, and with no match the object itself.
     */
    fun JSONObject.unwrapData(): JSONObject = when {
        has("Data") && opt("Data") is JSONObject -> optJSONObject("Data")!!
        has("data") && opt("data") is JSONObject -> optJSONObject("data")!!
        has("Result") && opt("Result") is JSONObject -> optJSONObject("Result")!!
        has("result") && opt("result") is JSONObject -> optJSONObject("result")!!
        else -> this
    }
}
