/*
 * Fetches and updates the rental bridge record over HTTP on the IO dispatcher and maps its JSON
 * into a RentalBridgeResponse. getBridge builds a query of return keys, sends it with a bearer
 * token and passes the JSON object to parseRentalBridgeResponse. A reply with no JSON object gives
 * null, and so does any exception while mapping. patchBridge sends a JSON Patch array, which can
 * be built from buildPatchOperation entries, and reports only success or failure. Parsing is
 * lenient: a missing section becomes null or an empty list, and the private readers turn absent,
 * null, blank or unknown values into null rather than defaults.
 */
package com.obtetec.gettaxi.rent.temp

import com.obtetec.gettaxi.data.CreditPayDto
import com.obtetec.gettaxi.data.DrivingLicenseBridgeDto
import com.obtetec.gettaxi.data.IdCardDto
import com.obtetec.gettaxi.data.InvoiceCarrierDto
import com.obtetec.gettaxi.data.InvoiceCarrierType
import com.obtetec.gettaxi.data.RentalBridgeResponse
import com.obtetec.gettaxi.data.SelfieDto
import com.obtetec.gettaxi.data.UserDefaultDto
import com.obtetec.gettaxi.data.VerifyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object RentalBridgeParser {
    /**
     * Media type sent with every patch body, so the array is labelled as JSON Patch rather than
     * plain JSON.
     */
    private val jsonPatchMediaType = "application/json-patch+json".toMediaType()

    /**
     * Runs on the IO dispatcher, so callers may invoke it from the main thread.
     */
    suspend fun getBridge(token: String, returns: List<String>): RentalBridgeResponse? = withContext(Dispatchers.IO) {
        // An empty list is sent as the single key "all", so the query is never empty; e.g.
        // ["a","b"] gives "return=a&return=b", with keys not URL-encoded.
        val queryItems = (if (returns.isEmpty()) listOf("all") else returns).joinToString("&") { returnKey ->
            "return=${returnKey}"
        }
        // The token goes into the Authorization header as a bearer token, and the request is a
        // plain GET.
        val request = bearerRequest("https://rental-api.example/api/v5/bridge?$queryItems", token).get().build()
        // When the reply yields no JSON object, the function returns null here, before any
        // parsing.
        val json = executeRequest(request).toJSONObjectOrNull() ?: return@withContext null
        // Any exception from a DTO constructor or a field reader is caught here, so a malformed
        // record gives null rather than a throw.
        try {
            parseRentalBridgeResponse(json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns false for any network, read or status failure; callers cannot tell them apart.
     */
    suspend fun patchBridge(reservationToken: String, patchOperations: JSONArray): Boolean = withContext(Dispatchers.IO) {
        // The array is serialized as it is, so an empty array still sends "[]".
        val body = patchOperations.toString().toRequestBody(jsonPatchMediaType)
        // This is a PATCH to the bridge path with no query string, authorized by the reservation
        // token.
        executeForSuccess(bearerRequest("https://rental-api.example/api/v5/bridge", reservationToken).method("PATCH", body).build())
    }

    /**
     * Builds one replace operation; a null value is passed to put as given.
     */
    fun buildPatchOperation(value: Any?, path: String): JSONObject = JSONObject().apply {
        // For example, (5, "/UserDefault/CreditPayId") gives
        // {"op":"replace","path":"/UserDefault/CreditPayId","value":5}. In org.json, put with a
        // null value removes the key, so the operation then has no "value".
        put("op", "replace"); put("path", path); put("value", value)
    }

    /**
     * Each section is read on its own. A missing object section gives null and a missing array
     * gives an empty list, so one absent part never stops the others from loading.
     */
    fun parseRentalBridgeResponse(json: JSONObject): RentalBridgeResponse {
        val userDefault = json.optJSONObject("UserDefault")?.let {
            UserDefaultDto(optIntField("CreditPayId", it))
        }
        // IsConfirmed must name a VerifyStatus constant exactly. Otherwise the status alone is
        // null and the other fields still load.
        val idCard = json.optJSONObject("IdCard")?.let {
            IdCardDto(optIntField("Id", it),
                optStringField("IdCardFrontPhotoUrl", it),
                optStringField("IdCardBackPhotoUrl", it),
                it.parseEnumField("IsConfirmed", VerifyStatus::class.java))
        }
        val drivingLicense = json.optJSONObject("DrivingLicense")?.let {
            DrivingLicenseBridgeDto(optIntField("Id", it),
                optStringField("Name", it),
                optStringField("DrivingLicenseFrontPhotoUrl", it),
                optStringField("DrivingLicenseBackPhotoUrl", it),
                it.parseEnumField("IsConfirmed", VerifyStatus::class.java))
        }
        val selfie = json.optJSONObject("Selfie")?.let {
            SelfieDto(optIntField("Id", it),
                optStringField("SelfiePhotoUrl", it),
                it.parseEnumField("IsConfirmed", VerifyStatus::class.java))
        }
        // Array entries that are not objects are skipped by mapNotNull, so the list can be shorter
        // than the JSON array.
        val creditPay = json.optJSONArray("CreditPay")?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                arr.optJSONObject(i)?.let {
                    // The arguments are positional, and neighbouring String or Int fields would
                    // accept each other, so this order must follow the constructor.
                    CreditPayDto(optIntField("Id", it), optStringField("CardToken", it),
                        optStringField("CardKey", it), optStringField("BinCode", it),
                        optStringField("MemberId", it), optStringField("CardType", it),
                        optStringField("LastDigits", it), optIntField("ExpirationYear", it),
                        optIntField("ExpirationMonth", it), optStringField("CardholderName", it),
                        optStringField("BillingAddress", it),
                        it.optBooleanField("IsActive"), it.optBooleanField("IsDefault"),
                        optStringField("MaskedCardNumber", it))
                }
            }
        } ?: emptyList()
        val invoiceCarriers = json.optJSONArray("InvoiceCarriers")?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                arr.optJSONObject(i)?.let {
                    // An unknown carrier type keeps the entry with a null type instead of dropping
                    // it.
                    InvoiceCarrierDto(optIntField("Id", it),
                        it.parseEnumField("InvoiceCarrierType", InvoiceCarrierType::class.java),
                        optStringField("InvoiceCarrierId", it))
                }
            }
        } ?: emptyList()
        // Explicit nulls are dropped and every other entry goes through optInt. For example, [3,
        // null, "7", "x"] gives [3, 7, 0].
        val stockFavorite = json.optJSONArray("StockFavorite")?.let { arr ->
            (0 until arr.length()).mapNotNull { i -> if (arr.isNull(i)) null else arr.optInt(i) }
        } ?: emptyList()
        // The arguments are positional and must stay in the constructor's order.
        return RentalBridgeResponse(userDefault, idCard, drivingLicense, selfie,
            creditPay, invoiceCarriers, stockFavorite)
    }

    /**
     * Absent and explicit null both give null here, unlike optInt alone, which would report 0.
     */
    private fun optIntField(name: String, json: JSONObject): Int? = if (json.has(name) && !json.isNull(name)) json.optInt(name) else null
    /**
     * This uses the same absent-or-null rule as optIntField. A value that is not a boolean, such
     * as "yes", comes back false.
     */
    private fun JSONObject.optBooleanField(name: String): Boolean? = if (has(name) && !isNull(name)) optBoolean(name) else null
    /**
     * Blank strings count as absent, so "" and "  " both map to null.
     */
    private fun optStringField(name: String, json: JSONObject): String? { if (json.isNull(name)) return null; val v = json.optString(name, ""); return if (v.isNotBlank()) v else null }
    private fun <T : Enum<T>> JSONObject.parseEnumField(name: String, cls: Class<T>): T? {
        // Unlike the other readers, this does not check for JSON null first. optString turns that
        // null into the text "null", which can match no Java enum constant, so the result is still
        // null.
        val v = optString(name, ""); if (v.isBlank()) return null
        // A value that matches no constant exactly, including a case mismatch, yields null instead
        // of throwing.
        return try { java.lang.Enum.valueOf(cls, v) } catch (_: Exception) { null }
    }
}
