package unnamed

import com.example.myapplication.network.ApiHost
import com.example.myapplication.util.ApiException
import com.example.myapplication.util.ApiResult
import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Car search on the CUSTOMER host, the filter sent as the JSON body. 2xx gives ApiSuccess, 401
 * (or TokenExpiredException) Logout, any other status ApiFail, a thrown exception ApiError with
 * status 0.
 */
class CarSearchService {
    private fun url(path: String) = ApiClients.baseUrl(ApiHost.CUSTOMER).trimEnd('/') + "/" + path

    suspend fun searchCars(filter: CarFilter, token: String): ApiResult<List<CarDetail>> =
        search("v5/cars", filter, token, "Failed to search cars") { it.body<List<CarDetail>>() }

    suspend fun searchCarsGrouped(filter: CarFilter, token: String): ApiResult<GroupedCarLocations> =
        search("v5/cars/grouped", filter, token, "Failed to search grouped cars") { it.body<GroupedCarLocations>() }

    private suspend fun <T> search(
        path: String,
        filter: CarFilter,
        token: String,
        operation: String,
        read: suspend (HttpResponse) -> T,
    ): ApiResult<T> = try {
        val response = ApiClients.clientFor(ApiHost.CUSTOMER).post(url(path)) {
            contentType(ContentType.Application.Json)
            header("Authorization", "Bearer $token")
            setBody(filter)
        }
        val status = response.status.value
        when {
            status in 200..299 -> ApiResult.ApiSuccess(read(response), status)
            status == 401 -> ApiResult.Logout(status, "Token expired")
            else -> ApiResult.ApiFail(status, "$operation (HTTP $status)")
        }
    } catch (e: TokenExpiredException) {
        ApiResult.Logout(401, e.message ?: "Token expired")
    } catch (e: Exception) {
        ApiResult.ApiError(0, ApiException(operation, e))
    }
}
