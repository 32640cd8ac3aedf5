/*
 * Runs an HTTP request and maps its outcome to ApiResult, with the body as raw text: 401 becomes
 * Logout, 2xx becomes ApiSuccess, and other statuses become ApiFail tagged with the operation
 * name. A thrown TokenExpiredException becomes Logout, and any other exception becomes ApiError
 * with status 0.
 */
package com.example.myapplication.util

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

object ApiHandler {
    suspend fun handleAsJsonString(
        request: suspend () -> HttpResponse,
        operation: String
    ): ApiResult<String> {
        return try {
            val response = request()
            val status = response.status.value
            when {
                // token 過期，需強制登出
                status == 401 -> ApiResult.Logout(status, "Token expired")
                
                // 成功（2xx）
                status in 200..299 -> {
                    val body = response.bodyAsText()
                    // Every 2xx status is reported as 200, so a 204 response becomes ApiSuccess
                    // with status 200.
                    ApiResult.ApiSuccess(body, 200)
                }
                
                // 其他失敗（4xx、5xx 等）
                else -> ApiResult.ApiFail(status, "$operation (HTTP $status)")
            }
        } catch (e: TokenExpiredException) {
            // TokenExpiredException 轉換為 Logout
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            // 其他所有異常
            ApiResult.ApiError(0, ApiException(operation, e))
        }
    }
}
