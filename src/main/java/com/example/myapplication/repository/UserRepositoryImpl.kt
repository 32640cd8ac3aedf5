/*
 * Wraps three authenticated calls to the customer API (reading the user, reading bridged customer
 * details and updating the FCM token) and turns each outcome into an ApiResult. Every method
 * follows the same path: it picks a client and base URL for ApiHost.CUSTOMER, builds the URL with
 * buildUrl, prepares a request with a bearer token and executes it. It then maps a 401 to Logout,
 * any other non-2xx status to ApiFail, and a decoded body to ApiSuccess. Exceptions become Logout
 * or ApiError instead of propagating.
 */
package com.example.myapplication.repository

import com.example.myapplication.network.ApiHost
import com.example.myapplication.util.ApiException
import com.example.myapplication.util.ApiResult
import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import unnamed.ApiClients
import unnamed.CustomerInfo
import unnamed.SuspendingApiClient
import unnamed.UserInfo
import io.ktor.http.HttpMethod as vc4

class UserRepositoryImpl() : SuspendingApiClient{

    /**
     * Sends a GET to v5/user and decodes the response body as UserInfo only after both status
     * checks pass.
     */
    override suspend fun getUserInfo(token: String): ApiResult<UserInfo> {
        val fallbackMsg = "Failed to get user info"
        return try {
            val host = ApiHost.CUSTOMER
            val client = ApiClients.clientFor(host)
            val url = buildUrl(host, "v5/user")

            val statement = client.prepareRequest(url) {
                header("Authorization", "Bearer $token")
                method = vc4.Get
            }

            val response = statement.execute()
            val statusCode = response.status.value
            // The 401 check has to come before the 2xx range check, or an expired token would be
            // reported as an ordinary ApiFail.
            if (statusCode == 401) {
                return ApiResult.Logout(statusCode, "Token expired")
            }
            // Only 200 to 299 counts as success, so a 304 becomes ApiFail with the message "Failed
            // to get user info (HTTP 304)".
            if (statusCode < 200 || statusCode >= 300) {
                return ApiResult.ApiFail(statusCode, "$fallbackMsg (HTTP $statusCode)")
            }
            val body = response.body<UserInfo>()
            ApiResult.ApiSuccess(body)
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            // Status 0 is used for every other exception, including a body that fails to decode
            // after a 2xx response.
            ApiResult.ApiError(0, ApiException(fallbackMsg, e))
        }
    }
    override suspend fun getUserDetailInfo(token: String, returns: List<String>): ApiResult<CustomerInfo> {
        val fallbackMsg = "Failed to get user detail info"
        return try {
            val host = ApiHost.CUSTOMER
            val client = ApiClients.clientFor(host)
            val url = buildUrl(host, "v5/bridge")

            val statement = client.prepareRequest(url) {
                header("Authorization", "Bearer $token")
                // Adds one "returns" query parameter per list entry in list order, repeating
                // duplicates; an empty list sends none.
                returns.forEach { value ->
                    parameter("returns", value)
                }
                method = vc4.Get
            }

            val response = statement.execute()
            val statusCode = response.status.value
            if (statusCode == 401) {
                return ApiResult.Logout(statusCode, "Token expired")
            }
            if (statusCode < 200 || statusCode >= 300) {
                return ApiResult.ApiFail(statusCode, "$fallbackMsg (HTTP $statusCode)")
            }
            val body = response.body<CustomerInfo>()
            ApiResult.ApiSuccess(body)
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException(fallbackMsg, e))
        }
    }
    override suspend fun updateFcmToken(fcmToken: String, token: String): ApiResult<Unit> {
        val fallbackMsg = "Failed to update FCM token"
        return try {
            val host = ApiHost.CUSTOMER
            val client = ApiClients.clientFor(host)
            val url = buildUrl(host, "v5/user")

            val statement = client.prepareRequest(url) {
                header("Authorization", "Bearer $token")
                contentType(ContentType.Application.Json)
                // The body is serialized by hand to a JSON string with the single key "Fcmtoken",
                // matching the JSON content type set above, and sent with PUT to the same path
                // used by getUserInfo.
                setBody(
                    buildJsonObject {
                        put("Fcmtoken", fcmToken)
                    }.toString()
                )
                method = vc4.Put
            }

            val response = statement.execute()
            val statusCode = response.status.value
            if (statusCode == 401) {
                return ApiResult.Logout(statusCode, "Token expired")
            }
            if (statusCode < 200 || statusCode >= 300) {
                return ApiResult.ApiFail(statusCode, "$fallbackMsg (HTTP $statusCode)")
            }
            val body = response.body<Unit>()
            ApiResult.ApiSuccess(body)
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException(fallbackMsg, e))
        }
    }

    /**
     * Trims trailing slashes from the base before joining, so a base of "host/" or "host" both
     * give "host/v5/user" and never a double slash.
     */
    fun buildUrl(host: ApiHost, path: String): String {
        return "${ApiClients.baseUrl(host).trimEnd('/')}/$path"
    }
}
