/*
 * Fetches and updates the rental user's profile over HTTP on the IO dispatcher and turns the JSON
 * reply into a RentalUserInfo. getUserInfo sends a GET and putUserInfo a PUT with a
 * caller-supplied JSON body, and both return null when toJSONObjectOrNull gives no object.
 * parseRentalUserInfo maps PascalCase keys to fields and fills every missing one with a default,
 * so callers always get a complete object even from a sparse reply.
 */
package com.obtetec.gettaxi.rent.temp

import com.obtetec.gettaxi.data.RentalUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object UserInfoClient {
    /**
     * Content type for the PUT body, declared as UTF-8 JSON.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Reads the profile from inside a Data or Result wrapper when present, otherwise from the top
     * level.
     */
    suspend fun getUserInfo(token: String): RentalUserInfo? = withContext(Dispatchers.IO) {
        val request = buildUserInfoGetRequest(baseUrl = "https://customer.rental-service.example", token)
        val json = executeRequest(request).toJSONObjectOrNull() ?: return@withContext null
        parseRentalUserInfo(json.unwrapData())
    }

    /**
     * bodyJson is sent exactly as given; the reply is parsed from its top-level object, without
     * unwrapping.
     */
    suspend fun putUserInfo(token: String, bodyJson: String): RentalUserInfo? = withContext(Dispatchers.IO) {
        val request = buildUserInfoPutRequest(baseUrl = "https://customer.rental-service.example", token, bodyJson.toRequestBody(jsonMediaType))
        val json = executeRequest(request).toJSONObjectOrNull() ?: return@withContext null
        parseRentalUserInfo(json)
    }

    /**
     * Same lookup as in ImageHttpClient: Data, data, Result, result, then the object itself when
     * none holds an object.
     */
    fun JSONObject.unwrapData(): JSONObject = when {
        has("Data") && opt("Data") is JSONObject -> optJSONObject("Data")!!
        has("data") && opt("data") is JSONObject -> optJSONObject("data")!!
        has("Result") && opt("Result") is JSONObject -> optJSONObject("Result")!!
        has("result") && opt("result") is JSONObject -> optJSONObject("result")!!
        else -> this
    }

    /**
     * An absent key or JSON null gives null so the caller picks the default; optBoolean reads a
     * boolean or the string "true" as true, and other values as false.
     */
    private fun optBooleanField(name: String, json: JSONObject): Boolean? = if (json.has(name) && !json.isNull(name)) json.optBoolean(name) else null

    /**
     * Every field has a default, so an empty object {} yields empty strings, false flags, rating
     * 0.0 and trip count 0.
     */
    fun parseRentalUserInfo(json: JSONObject): RentalUserInfo {
        // The three document-confirmation fields are read as strings, so a JSON true arrives as
        // "true"; a non-numeric Rating gives NaN through optDouble, and a non-numeric TripCount
        // gives 0.
        return RentalUserInfo(
            name = json.optString("Name", ""),
            realName = json.optString("RealName", ""),
            birthday = json.optString("Birthday", ""),
            photoUrl = json.optString("PhotoUrl", ""),
            idNumber = json.optString("IdNumber", ""),
            fcmToken = json.optString("Fcmtoken", ""),
            password = json.optString("Password", ""),
            userId = json.optString("UserId", ""),
            phone = json.optString("Phone", ""),
            phoneConfirmed = optBooleanField("PhoneConfirmed", json) ?: false,
            email = json.optString("Email", ""),
            emailConfirmed = optBooleanField("EmailConfirmed", json) ?: false,
            idCardConfirmed = json.optString("IdCardConfirmed", ""),
            drivingLicenseConfirmed = json.optString("DrivingLicenseConfirmed", ""),
            selfieConfirmed = json.optString("SelfieConfirmed", ""),
            rating = if (json.has("Rating") && !json.isNull("Rating")) json.optDouble("Rating") else 0.0,
            tripCount = if (json.has("TripCount") && !json.isNull("TripCount")) json.optInt("TripCount") else 0,
            verified = optBooleanField("Verified", json) ?: false,
            address = json.optString("Address", "")
        )
    }
}
