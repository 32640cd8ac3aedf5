package unnamed

import com.example.myapplication.network.ApiHost
import com.example.myapplication.util.ApiException
import com.example.myapplication.util.ApiResult
import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The user as /v5/user returns it. */
typealias UserDetail = UserInfo

/** The user's bridge record (/v5/bridge) with the parts asked for, as a JSON object. */
typealias UserDetailResponse = JsonObject

/** One API call of HomeService, done by [api]. */
class HomeUseCase(val api: HomeApi)

/** HomeService's calls; all four are done by one [HomeApi]. */
class HomeUseCases(
    val getHomeInfoUseCase: HomeUseCase,
    val getUserUseCase: HomeUseCase,
    val getUserDetailInfoUseCase: HomeUseCase,
    val updateFcmTokenUseCase: HomeUseCase,
) {
    constructor(api: HomeApi) : this(HomeUseCase(api), HomeUseCase(api), HomeUseCase(api), HomeUseCase(api))
}

/**
 * The rental home page and user calls on the CUSTOMER host. 2xx gives ApiSuccess, 401 (or
 * TokenExpiredException) Logout, any other status ApiFail, a thrown exception ApiError with
 * status 0.
 */
class HomeApi {
    private fun url(path: String) = ApiClients.baseUrl(ApiHost.CUSTOMER).trimEnd('/') + "/" + path

    suspend fun getHomeInfo(token: String): ApiResult<HomeInfo> =
        call("Failed to get home info", { it.body<HomeInfo>() }) {
            get(url("v5/app/home")) { auth(token) }
        }

    suspend fun getUserInfo(token: String): ApiResult<UserDetail> =
        call("Failed to get user info", { it.body<UserDetail>() }) {
            get(url("v5/user")) { auth(token) }
        }

    /** Each entry of [returns] is sent as its own "returns" query parameter. */
    suspend fun getUserDetailInfo(token: String, returns: List<String>): ApiResult<UserDetailResponse> =
        call("Failed to get user detail info", { it.body<UserDetailResponse>() }) {
            get(url("v5/bridge")) {
                auth(token)
                returns.forEach { parameter("returns", it) }
            }
        }

    suspend fun updateFcmToken(fcmToken: String, token: String): ApiResult<Unit> =
        call("Failed to update FCM token", { }) {
            put(url("v5/user")) {
                auth(token)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("Fcmtoken", fcmToken) }.toString())
            }
        }

    private fun HttpRequestBuilder.auth(token: String) = header("Authorization", "Bearer $token")

    private suspend fun <T> call(
        operation: String,
        read: suspend (HttpResponse) -> T,
        request: suspend io.ktor.client.HttpClient.() -> HttpResponse,
    ): ApiResult<T> = try {
        val response = ApiClients.clientFor(ApiHost.CUSTOMER).request()
        val status = response.status.value
        when {
            status == 401 -> ApiResult.Logout(status, "Token expired")
            status !in 200..299 -> ApiResult.ApiFail(status, "$operation (HTTP $status)")
            else -> ApiResult.ApiSuccess(read(response), status)
        }
    } catch (e: TokenExpiredException) {
        ApiResult.Logout(401, e.message ?: "Token expired")
    } catch (e: Exception) {
        ApiResult.ApiError(0, ApiException(operation, e))
    }
}
