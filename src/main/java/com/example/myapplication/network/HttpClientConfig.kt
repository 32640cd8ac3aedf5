package com.example.myapplication.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

/**
 * HttpClient 共用設定
 *
 * 管理 HttpClient 的共用設定
 *
 * 包含：
 * - DefaultRequest
 * - Logging
 * - HttpResponseValidator
 */
internal object HttpClientConfig {

    /**
     * 建立 HttpClient（共用設定）
     *
     * @param baseUrl Base URL
     * @return 建立好的 HttpClient
     */
    fun createHttpClient(baseUrl: String): HttpClient {
        return HttpClient {
            // Endpoints passed later are resolved against baseUrl, so callers give only a path
            // such as "/v5/app/home".
            defaultRequest {
                url(baseUrl)
            }
            Logging {
                logger = ConsoleHttpLogger()
                // BODY is the most verbose level: every request and response body is printed, not
                // just the URL and status.
                level = logLevel
            }
            // This check runs on every response from this client, before callers read the body.
            HttpResponseValidator { HttpResponseValidatorBlock() }
        }
    }

    /**
     * 預設日誌等級
     */
    private val logLevel: LogLevel = LogLevel.BODY

    /**
     * 使用 println 輸出 HTTP 日誌到 console
     */
    private class ConsoleHttpLogger : Logger {
        override fun log(message: String) {
            // The fixed prefix lets HTTP lines be filtered out of other console output.
            println("[INFO] [HTTP] $message")
        }
    }
}
