/*
 * Wraps two HTTP services behind suspend functions that return Result instead of throwing. Gateway
 * calls on baseUrl send Base64 credential headers and get back a TwddRawResponse envelope, which
 * decodeData checks and unwraps. Internal calls on apiUrl post a JSON string with no credential
 * headers and decode the whole response body. One Json instance serves the Ktor ContentNegotiation
 * plugin and the manual encoding and decoding. Any Throwable raised inside a call's try block is
 * turned into a failed Result by toFailure.
 */
package com.evnonix.sdk

import android.util.Base64
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import unnamed.HabitItem
import unnamed.HabitsData
import unnamed.MtaxiCancelRequest
import unnamed.MtaxiCancelResponse
import unnamed.MtaxiDispatchRequest
import unnamed.MtaxiDispatchResponse
import unnamed.MtaxiWorkDetailResponse
import unnamed.MtaxiWorkStateResponse
import unnamed.TrailRequest
import unnamed.TrailResponse
import unnamed.TaskMarkupResponse
import unnamed.WorkIdRequest
import unnamed.WorkListRequest
import unnamed.WorkListResponse
import unnamed.CancelReasons
import unnamed.TwddRawResponse

// Client responsible for all raw API communication
class TwddKmmApiClient(
    private val baseUrl: String = "https://api.vendor.example/vendor/v2/gateway",
    private val pw: String = "YOUR_API_PASSWORD"
) {
    // Authentication credentials
    private val username = "api-user@vendor.example"

    /**
     * ignoreUnknownKeys lets extra fields from the server pass without a decode error.
     * encodeDefaults = false leaves out properties that still hold their default values, so
     * request bodies carry only the fields that were set.
     */
    private val jsonDecoder = Json {
        ignoreUnknownKeys = true
        this.encodeDefaults = false
    }

    // Internal service base URL
    private val apiUrl = "https://legacy-api.example/cgi/get.do"

    /**
     * The plugin is what lets response.body<TwddRawResponse>() parse the envelope. Request bodies
     * are already encoded to strings before they are sent.
     */
    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(jsonDecoder)
        }
    }
    
    // Common helper for adding auth headers
    private fun HttpRequestBuilder.addAuthHeaders() {
        header("Accept", "application/json")
        // NO_WRAP keeps Base64 from adding line terminators, which would corrupt a header value.
        // Both values are encoded again on every request.
        val encodedUser = Base64.encodeToString(username.toByteArray(), Base64.NO_WRAP)
        val encodedPass = Base64.encodeToString(pw.toByteArray(), Base64.NO_WRAP)
        header("user", encodedUser)
        header("pw", encodedPass)
    }
    
    // Generic error handler
    private fun <T> Throwable.toFailure(): Result<T> =
        Result.failure(this as? Exception ?: RuntimeException(message ?: "unknown"))

    // Generic API response unwrapper
    private fun <T> TwddRawResponse.decodeData(
        deserializer: (String) -> T
    ): Result<T> = when (status) {
        "0" -> {
            // Only status "0" counts as success. Null data gives a NO_DATA failure. Any other
            // status gives a failure built from the status (or "" if null) and msg (or "API Error"
            // if null).
            val dataString = data?.toString() ?: return Result.failure(TwddApiException("NO_DATA", "response data is null"))
            // The data field is turned back into text and parsed a second time. An exception
            // thrown by the deserializer is not caught here; the caller's try block catches it.
            Result.success(deserializer(dataString))
        }
        else -> Result.failure(TwddApiException(status ?: "", msg ?: "API Error"))
    }

    // 1. Get Cancel Reasons
    suspend fun getCancelReasons(): Result<CancelReasons> = try {
        // The gateway GET calls share one pattern: set the method, add the auth headers, then
        // unwrap the envelope.
        val response: HttpResponse = httpClient.request("$baseUrl/task/cancel-reasons") {
            method = HttpMethod.Get
            addAuthHeaders()
        }
        response.body<TwddRawResponse>().decodeData {
            jsonDecoder.decodeFromString<CancelReasons>(it)
        }
    } catch (e: Throwable) {
        // An Exception is passed through as it is. Any other Throwable is wrapped in a
        // RuntimeException that keeps its message, or "unknown" if it has none.
        e.toFailure()
    }

    // 2. Get Task Markup
    suspend fun getTaskMarkup(lat: Double, lng: Double): Result<TaskMarkupResponse> = try {
        // The Doubles are inserted with their toString form, so lat 25.03 and lng 121.56 produce
        // ?lat=25.03&lng=121.56.
        val response: HttpResponse = httpClient.request("$baseUrl/task/markup?lat=$lat&lng=$lng") {
            method = HttpMethod.Get
            addAuthHeaders()
        }
        response.body<TwddRawResponse>().decodeData {
            jsonDecoder.decodeFromString<TaskMarkupResponse>(it)
        }
    } catch (e: Throwable) {
        e.toFailure()
    }

    // 3. Get Trail
    suspend fun getTrail(request: TrailRequest): Result<TrailResponse> {
        // This runs outside the try block, so a serialization error here is thrown to the caller
        // instead of becoming a failed Result.
        val bodyString = jsonDecoder.encodeToString(TrailRequest.serializer(), request)

        return try {
            val response: HttpResponse = httpClient.request("$baseUrl/task/general/trail") {
                method = HttpMethod.Post
                addAuthHeaders()
                contentType(ContentType.Application.Json)
                setBody(bodyString)
            }
            response.body<TwddRawResponse>().decodeData {
                jsonDecoder.decodeFromString<TrailResponse>(it)
            }
        } catch (e: Throwable) {
            e.toFailure()
        }
    }

    // 4. Get Habits
    suspend fun getHabits(): Result<HabitsData> = try {
        val response: HttpResponse = httpClient.request("$baseUrl/member/habits") {
            method = HttpMethod.Get
            addAuthHeaders()
        }
        response.body<TwddRawResponse>().decodeData {
            // The envelope's data is read as a bare list. map wraps it in HabitsData only on
            // success; a failure passes through unchanged.
            jsonDecoder.decodeFromString<List<HabitItem>>(it)
        }.map { HabitsData(habits = it) }
    } catch (e: Throwable) {
        e.toFailure()
    }

    // --- Internal API endpoints ---

    // widDetailGet
    suspend fun getWorkIdDetail(request: WorkIdRequest): Result<MtaxiWorkDetailResponse> {
        // As in getTrail, encoding happens outside the try block, so a serialization error here is
        // thrown to the caller.
        val bodyString = jsonDecoder.encodeToString(WorkIdRequest.serializer(), request)
        return try {
            // Internal endpoints get no auth headers and no envelope. expectSuccess = true makes a
            // non-2xx status throw, and the catch block turns that into a failed Result.
            val response = httpClient.post(apiUrl + "/widDetailGet") {
                header("Accept", "application/json")
                contentType(ContentType.Application.Json)
                setBody(bodyString)
                expectSuccess = true
            }.bodyAsText()
            // The raw body text is decoded with the shared Json, so unknown keys are skipped. A
            // decode error also ends up as a failed Result.
            Result.success(jsonDecoder.decodeFromString<MtaxiWorkDetailResponse>(response))
        } catch (e: Throwable) {
            e.toFailure()
        }
    }

    // widStateGet
    suspend fun getWorkIdState(request: WorkIdRequest): Result<MtaxiWorkStateResponse> {
        val bodyString = jsonDecoder.encodeToString(WorkIdRequest.serializer(), request)
        return try {
            // Same request and decode pattern as getWorkIdDetail, with the state response type.
            val response = httpClient.post(apiUrl + "/widStateGet") {
                header("Accept", "application/json")
                contentType(ContentType.Application.Json)
                setBody(bodyString)
                expectSuccess = true
            }.bodyAsText()
            Result.success(jsonDecoder.decodeFromString<MtaxiWorkStateResponse>(response))
        } catch (e: Throwable) {
            e.toFailure()
        }
    }

    // widListGet
    suspend fun getWorkList(request: WorkListRequest): Result<WorkListResponse> {
        val bodyString = jsonDecoder.encodeToString(WorkListRequest.serializer(), request)
        return try {
            // Same pattern; the request and response types are the list-specific ones.
            val response = httpClient.post(apiUrl + "/widListGet") {
                header("Accept", "application/json")
                contentType(ContentType.Application.Json)
                setBody(bodyString)
                expectSuccess = true
            }.bodyAsText()
            Result.success(jsonDecoder.decodeFromString<WorkListResponse>(response))
        } catch (e: Throwable) {
            e.toFailure()
        }
    }

    // dispatch
    suspend fun doDispatch(request: MtaxiDispatchRequest): Result<MtaxiDispatchResponse> {
        val bodyString = jsonDecoder.encodeToString(MtaxiDispatchRequest.serializer(), request)
        return try {
            // Same pattern for dispatch; an HTTP error status or a decode error comes back as a
            // failed Result.
            val response = httpClient.post(apiUrl + "/dispatch") {
                header("Accept", "application/json")
                contentType(ContentType.Application.Json)
                setBody(bodyString)
                expectSuccess = true
            }.bodyAsText()
            Result.success(jsonDecoder.decodeFromString<MtaxiDispatchResponse>(response))
        } catch (e: Throwable) {
            e.toFailure()
        }
    }

    // widCancel
    suspend fun cancelWorkId(request: MtaxiCancelRequest): Result<MtaxiCancelResponse> {
        val bodyString = jsonDecoder.encodeToString(MtaxiCancelRequest.serializer(), request)
        return try {
            // Same pattern for cancellation; the request is sent once and is not retried here.
            val response = httpClient.post(apiUrl + "/widCancel") {
                header("Accept", "application/json")
                contentType(ContentType.Application.Json)
                setBody(bodyString)
                expectSuccess = true
            }.bodyAsText()
            Result.success(jsonDecoder.decodeFromString<MtaxiCancelResponse>(response))
        } catch (e: Throwable) {
            e.toFailure()
        }
    }
}
