/*
 * Implements the passenger repository's map lookups (address autocomplete, address detail,
 * geocode, reverse geocode) and customer calls (list favorites, replace favorites) over Ktor. Each
 * call picks an ApiHost, gets that host's client from clientOf, and, except for address detail,
 * joins an endpoint path to the host's base URL with buildUrl. Five methods pass a request lambda
 * to ApiHandler.handleAsJsonString, which turns the response or failure into an ApiResult<String>.
 * updateFavorites instead reads the status code itself and builds its ApiResult directly. The
 * class keeps no fields, so calls share no state here.
 */
package com.example.myapplication.repository

import com.example.myapplication.network.ApiHost
import com.example.myapplication.util.ApiException
import com.example.myapplication.util.ApiHandler
import com.example.myapplication.util.ApiResult
import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.HttpMethod as HttpVerb
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import unnamed.PassengerRepository
import kotlinx.serialization.json.addJsonObject
import unnamed.baseUrlOf
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import unnamed.clientOf
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.serialization.json.put

/**
 * Implementation of [PassengerRepository] using Ktor HttpClient
 */
class PassengerRepositoryImpl : PassengerRepository {

    /**
     * buildUrl trims trailing slashes from the base before adding one, so a base of "api/" and the
     * path "place/v4.0/search" give "api/place/v4.0/search" with no doubled slash.
     */
    override suspend fun getAddressAutoComplete(text: String): ApiResult<String> {
        return ApiHandler.handleAsJsonString(
            request = {
                val host = ApiHost.MAP
                val client = clientOf(host)
                val url = buildUrl(host, "place/v4.0/search")
                val response = client.get(url) {
                    // Ktor adds this as a URL-encoded query parameter, so free text with spaces or
                    // symbols is sent safely.
                    parameter("Text", text)
                }
                response
            },
            operation = "Failed to auto-complete address"
        )
    }

    /**
     * The url skips buildUrl and goes to the MAP client unchanged, so callers must pass a complete
     * URL for that host.
     */
    override suspend fun getAddressDetail(url: String): ApiResult<String> {
        return ApiHandler.handleAsJsonString(
            request = {
                // Use the given URL directly
                val host = ApiHost.MAP
                val client = clientOf(host)
                val response = client.get(url)
                response
            },
            operation = "Failed to get address detail"
        )
    }

    /**
     * Unlike the other methods, this one returns ApiResult<Unit> and maps each outcome itself
     * rather than using ApiHandler.
     */
    override suspend fun updateFavorites(token: String, patches: List<Int>): ApiResult<Unit> {
        val errorMessage = "Failed to update favorites"
        return try {
            val host = ApiHost.CUSTOMER
            val client = clientOf(host)
            val url = buildUrl(host, "v5/bridge")

            val body = buildFavoritesPatch(patches)

            val response = client.request(url) {
                method = HttpVerb.Patch
                // The body is a pre-serialized JSON Patch string, so its media type has to be set
                // by hand.
                contentType(ContentType.parse("application/json-patch+json"))
                header("Authorization", "Bearer $token")
                setBody(body)
            }

            val httpStatus = response.status.value
            when {
                // 401 is tested before the 2xx range, so an expired token yields Logout rather
                // than a generic ApiFail.
                httpStatus == 401 -> ApiResult.Logout(
                    httpStatus,
                    "Token expired"
                )

                // For example, a 404 gives ApiFail(404, "Failed to update favorites (HTTP 404)").
                httpStatus !in 200..299 -> ApiResult.ApiFail(
                    httpStatus,
                    "$errorMessage (HTTP $httpStatus)"
                )

                else -> ApiResult.ApiSuccess(response.body<Unit>())
            }
        } catch (e: TokenExpiredException) {
            // This catch must stay above the Exception catch, which would otherwise absorb
            // TokenExpiredException.
            ApiResult.Logout(
                401,
                e.message ?: "Token expired"
            )
        } catch (e: Exception) {
            // Any other failure, such as a network error, is reported with status 0 and the
            // original exception as the cause.
            ApiResult.ApiError(
                0,
                ApiException(errorMessage, e)
            )
        }
    }

    override suspend fun getGeocode(address: String): ApiResult<String> {
        return ApiHandler.handleAsJsonString(
            request = {
                val host = ApiHost.MAP
                val client = clientOf(host)
                val url = buildUrl(host, "geocoder/v4.0/geocode")
                val response = client.get(url) {
                    // The free-text address is sent as the Address query parameter.
                    parameter("Address", address)
                }
                response
            },
            operation = "Failed to geocode address"
        )
    }

    override suspend fun getReverseGeocoding(location: String): ApiResult<String> {
        return ApiHandler.handleAsJsonString(
            request = {
                val host = ApiHost.MAP
                val client = clientOf(host)
                val url = buildUrl(host, "geocoder/v4.0/reverse")
                val response = client.get(url) {
                    // The location string is passed through unchanged, so the caller must format
                    // it as the geocoder expects.
                    parameter("Location", location)
                }
                response
            },
            operation = "Failed to reverse geocode"
        )
    }

    override suspend fun getFavorites(rentalStart: String, rentalEnd: String, token: String): ApiResult<String> {
        return ApiHandler.handleAsJsonString(
            request = {
                val host = ApiHost.CUSTOMER
                val client = clientOf(host)
                val url = buildUrl(host, "v5/cars")

                val response = client.post(url) {
                    // The same bearer-token header is used in updateFavorites.
                    header("Authorization", "Bearer $token")
                    contentType(ContentType.Application.Json)

                    // The JSON object is turned into a string before sending, which is why the
                    // content type is set explicitly above.
                    setBody(
                        buildJsonObject {
                            put("IsFavorite", true)
                            put("StartDate", rentalStart)
                            put("EndDate", rentalEnd)
                            // Sorting is fixed, so callers cannot pick another order.
                            put("SortMode", "CheapestFirst")
                        }.toString()
                    )
                }
                response
            },
            operation = "Failed to get favorites"
        )
    }

    /** Builds a full URL from the host's base URL and an endpoint path. */
    private fun buildUrl(host: ApiHost, path: String): String =
        baseUrlOf(host).trimEnd('/') + "/" + path

    /** Builds a JSON Patch document that replaces the favorite stock list. */
    private fun buildFavoritesPatch(patches: List<Int>): String =
        buildJsonArray {
            // A single replace operation overwrites the whole list. For example, [3, 7] gives
            // [{"op":"replace","path":"/StockFavorite","value":[3,7]}], and an empty list sets it
            // to [].
            addJsonObject {
                put("op", "replace")
                put("path", "/StockFavorite")
                put("value", JsonArray(patches.map { JsonPrimitive(it) }))
            }
        }.toString()
}
