package com.example.myapplication.util

import com.example.myapplication.network.ApiHost
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import unnamed.ApiClients

/**
 * Requests on an API host whose answer is read as the JSON of [T]: 2xx gives ApiSuccess with the
 * body, 401 (or TokenExpiredException) Logout, any other status ApiFail, a thrown exception
 * ApiError with status 0.
 */
object ApiRequestUtil {

    /** GETs [endpoint] (a path such as "/v5/app/home") on [baseUrl]'s host with the bearer token. */
    suspend inline fun <reified T> getWithResult(
        baseUrl: ApiHost,
        endpoint: String,
        accessToken: String,
        errorMessage: String,
    ): ApiResult<T> = try {
        // A trailing "/" is trimmed from the base so that "/v5/app/home" does not give a double
        // slash.
        val response = ApiClients.clientFor(baseUrl).get(ApiClients.baseUrl(baseUrl).trimEnd('/') + endpoint) {
            header("Authorization", "Bearer $accessToken")
        }
        val status = response.status.value
        when {
            // 401 is checked before the 2xx range, so an expired token always means Logout and
            // never ApiFail.
            status == 401 -> ApiResult.Logout(status, "Token expired")
            status !in 200..299 -> ApiResult.ApiFail(status, "$errorMessage (HTTP $status)")
            else -> ApiResult.ApiSuccess(response.body<T>(), status)
        }
    } catch (e: TokenExpiredException) {
        // This catch must stay above the general one, which would otherwise turn it into ApiError.
        ApiResult.Logout(401, e.message ?: "Token expired")
    } catch (e: Exception) {
        // Status 0 marks a call with no usable answer, such as a network error or a body that does
        // not parse as T.
        ApiResult.ApiError(0, ApiException(errorMessage, e))
    }
}
