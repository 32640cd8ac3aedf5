package unnamed

import com.example.myapplication.di.AppBootstrap
import com.example.myapplication.network.ApiHost
import com.example.myapplication.service.HomeService
import com.example.myapplication.service.WishlistService
import com.example.myapplication.util.ApiException
import com.example.myapplication.util.ApiHandler
import com.example.myapplication.util.ApiResult
import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The rental screens' entry to the Ktor API layer: one shared instance of each service, made by
 * [param] on first use.
 */
object AppServices {
    private lateinit var carSearch: CarSearchService
    private lateinit var favorites: FavoriteRepository
    private lateinit var wishlist: WishlistService
    private lateinit var home: HomeService

    @JvmStatic
    @Synchronized
    fun param() {
        if (AppBootstrap.isReady) return
        carSearch = CarSearchService()
        favorites = FavoriteRepository(MapApi(), FavoriteApi())
        wishlist = WishlistService(
            WishlistUseCases(
                getFavoriteCarListUseCase = favorites.service::fetchFavoriteCars,
                updateFavoritesUseCase = favorites.service::updateFavorites,
            )
        )
        home = HomeService(HomeUseCases(HomeApi()))
        AppBootstrap.isReady = true
    }

    @JvmStatic
    fun carService(): CarSearchService {
        param()
        return carSearch
    }

    @JvmStatic
    fun favoriteRepository(): FavoriteRepository {
        param()
        return favorites
    }

    @JvmStatic
    fun homeService(): HomeService {
        param()
        return home
    }

    @JvmStatic
    fun getWishlistService(): WishlistService {
        param()
        return wishlist
    }
}

/** Map lookups ([api]) and the customer's favourite cars ([service]). */
class FavoriteRepository(val api: MapApi, val service: FavoriteApi)

/** WishlistService's two steps: read the favourite cars of a period, replace the favourite list. */
class WishlistUseCases(
    val getFavoriteCarListUseCase: suspend (startDate: String, endDate: String, token: String) -> ApiResult<List<CarDetail>>,
    val updateFavoritesUseCase: suspend (token: String, carIds: List<Int>) -> ApiResult<Unit>,
)

/** Place search and geocoding on the MAP host; each success carries the raw JSON text. */
class MapApi {
    private fun url(path: String) = ApiClients.baseUrl(ApiHost.MAP).trimEnd('/') + "/" + path

    /** [url] is the detail URL a search result gave, requested as is. */
    suspend fun placeDetails(url: String): ApiResult<String> = ApiHandler.handleAsJsonString(
        request = { ApiClients.clientFor(ApiHost.MAP).get(url) },
        operation = "Failed to get address detail"
    )

    suspend fun autoComplete(text: String): ApiResult<String> = ApiHandler.handleAsJsonString(
        request = { ApiClients.clientFor(ApiHost.MAP).get(url("place/v4.0/search")) { parameter("Text", text) } },
        operation = "Failed to auto-complete address"
    )

    suspend fun geocode(address: String): ApiResult<String> = ApiHandler.handleAsJsonString(
        request = { ApiClients.clientFor(ApiHost.MAP).get(url("geocoder/v4.0/geocode")) { parameter("Address", address) } },
        operation = "Failed to geocode address"
    )

    /** [location] is "lat,lng". */
    suspend fun reverseGeocode(location: String): ApiResult<String> = ApiHandler.handleAsJsonString(
        request = { ApiClients.clientFor(ApiHost.MAP).get(url("geocoder/v4.0/reverse")) { parameter("Location", location) } },
        operation = "Failed to reverse geocode"
    )
}

/** The customer's favourite cars on the CUSTOMER host. */
class FavoriteApi {
    private fun url(path: String) = ApiClients.baseUrl(ApiHost.CUSTOMER).trimEnd('/') + "/" + path

    /** The favourite cars available in the period, cheapest first, each car once. */
    suspend fun fetchFavoriteCars(startDate: String, endDate: String, token: String): ApiResult<List<CarDetail>> {
        val operation = "Failed to get favorites"
        return try {
            val response = ApiClients.clientFor(ApiHost.CUSTOMER).post(url("v5/cars")) {
                header("Authorization", "Bearer $token")
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject {
                    put("IsFavorite", true)
                    put("StartDate", startDate)
                    put("EndDate", endDate)
                    put("SortMode", "CheapestFirst")
                }.toString())
            }
            val status = response.status.value
            when {
                status == 401 -> ApiResult.Logout(status, "Token expired")
                status !in 200..299 -> ApiResult.ApiFail(status, "$operation (HTTP $status)")
                else -> ApiResult.ApiSuccess(response.body<List<CarDetail>>().distinctBy { it.carId }, status)
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException(operation, e))
        }
    }

    /** Replaces the whole favourite list with [carIds] (a JSON Patch on the bridge). */
    suspend fun updateFavorites(token: String, carIds: List<Int>): ApiResult<Unit> {
        val operation = "Failed to update favorites"
        return try {
            val body = buildJsonArray {
                addJsonObject {
                    put("op", "replace")
                    put("path", "/StockFavorite")
                    put("value", JsonArray(carIds.map { JsonPrimitive(it) }))
                }
            }.toString()
            val response = ApiClients.clientFor(ApiHost.CUSTOMER).patch(url("v5/bridge")) {
                contentType(ContentType.parse("application/json-patch+json"))
                header("Authorization", "Bearer $token")
                setBody(body)
            }
            val status = response.status.value
            when {
                status == 401 -> ApiResult.Logout(status, "Token expired")
                status !in 200..299 -> ApiResult.ApiFail(status, "$operation (HTTP $status)")
                else -> ApiResult.ApiSuccess(Unit, status)
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException(operation, e))
        }
    }
}

/** The shared car search service of [AppServices]. */
fun getCarService(): CarSearchService = AppServices.carService()
