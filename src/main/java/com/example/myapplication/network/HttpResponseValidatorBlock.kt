/*
 * Installed by HttpClientConfig.createHttpClient, so every client it builds runs this check on
 * each response before the caller reads it.
 */
package com.example.myapplication.network

import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.plugins.HttpCallValidatorConfig

/**
 * HTTP Response 驗證器
 *
 * 檢查 HTTP 401，如果發現直接拋出 TokenExpiredException
 */
internal fun HttpCallValidatorConfig.HttpResponseValidatorBlock() {
    validateResponse { response ->
        when (response.status.value) {
            // Only exactly 401 throws; 403 and other codes match no branch, so this check lets
            // them through.
            401 -> throw TokenExpiredException("Token 過期 (HTTP 401)")
        }
    }
}
