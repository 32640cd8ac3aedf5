/*
 * Looks up address data for the rental map by place-detail URL, autocomplete, forward geocoding
 * and reverse geocoding. Each lookup first makes sure AppServices is set up, then calls the
 * matching method on the favorite repository's api. It converts the util.ApiResult it gets into
 * network.ApiResult and runs the work inside fromApi. Only a success result is changed: its data
 * is parsed with the shared json helper and passed through JsonMapper.map, while fail, error and
 * logout keep their code, message and cause.
 */
package com.obtetec.gettaxi.rent.Repository

import com.example.myapplication.di.AppBootstrap
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.network.ApiResult
import com.obtetec.gettaxi.network.fromApi
import java.util.Locale
import unnamed.AppServices
import unnamed.JsonConfigBlock
import unnamed.JsonHelper
import unnamed.JsonMapper
import unnamed.RepositorySetup

object RentalMapRepository {

    private val setup = RepositorySetup()

    // 解析 API 回應用的 JSON 設定
    private val json = JsonHelper.create(JsonConfigBlock())

    // 尚未初始化時先建立 AppServices
    private fun ensureReady() {
        if (!AppBootstrap.isReady) {
            AppServices.param()
        }
    }

    // 把 util.ApiResult 轉成 network.ApiResult，缺少的訊息或例外補上預設值
    private fun <T> com.example.myapplication.util.ApiResult<T>.toNetworkApiResult(): ApiResult<T> =
        when (this) {
            is com.example.myapplication.util.ApiResult.ApiSuccess -> ApiResult.ApiSuccess(statusCode, data)
            is com.example.myapplication.util.ApiResult.ApiFail -> ApiResult.ApiFail(statusCode, message ?: "ApiFail", cause)
            is com.example.myapplication.util.ApiResult.ApiError -> ApiResult.ApiError(statusCode, cause)
            is com.example.myapplication.util.ApiResult.Logout -> ApiResult.Logout(statusCode)
        }

    /**
     * Takes a full URL rather than a bare place id and passes it to getAddressDetail unchanged.
     */
    suspend fun getAddressFromPlaceIdUrl(url: String) = fromApi {
        ensureReady()
        val res = AppServices.favoriteRepository().api.getAddressDetail(url)
        val n = res.toNetworkApiResult()
        // Only the success branch changes the payload by parsing n.data and mapping it, while the
        // other branches copy the code, message and cause so callers still see the original
        // failure details.
        when (n) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(n.code, JsonMapper.map(json.parse(n.data)))
            is ApiResult.ApiFail -> ApiResult.ApiFail(n.code, n.message, n.e)
            is ApiResult.ApiError -> ApiResult.ApiError(n.code, n.e)
            is ApiResult.Logout -> ApiResult.Logout(n.code)
        }
    }

    /**
     * Sends the typed address text unchanged to get autocomplete suggestions, and the results go
     * through the same parse-and-map step.
     */
    suspend fun getAutoComplete(address: String) = fromApi {
        ensureReady()
        val res = AppServices.favoriteRepository().api.getAddressAutoComplete(address)
        val n = res.toNetworkApiResult()
        when (n) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(n.code, JsonMapper.map(json.parse(n.data)))
            is ApiResult.ApiFail -> ApiResult.ApiFail(n.code, n.message, n.e)
            is ApiResult.ApiError -> ApiResult.ApiError(n.code, n.e)
            is ApiResult.Logout -> ApiResult.Logout(n.code)
        }
    }

    /**
     * Geocodes a free-text address into results, handled the same way as autocomplete.
     */
    suspend fun getGeocode(address: String) = fromApi {
        ensureReady()
        val res = AppServices.favoriteRepository().api.getGeocode(address)
        val n = res.toNetworkApiResult()
        when (n) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(n.code, JsonMapper.map(json.parse(n.data)))
            is ApiResult.ApiFail -> ApiResult.ApiFail(n.code, n.message, n.e)
            is ApiResult.ApiError -> ApiResult.ApiError(n.code, n.e)
            is ApiResult.Logout -> ApiResult.Logout(n.code)
        }
    }

    suspend fun getReverseGeocoding(location: LatLng) = fromApi {
        ensureReady()
        // Builds "lat,lng" with six decimals, so 25.0339639 and 121.5644722 become
        // "25.033964,121.564472", and the fixed locale stops device locales that use a decimal
        // comma from breaking the separator.
        val latLng = String.format(Locale.TAIWAN, "%.06f,%.06f", location.latitude, location.longitude)
        val res = AppServices.favoriteRepository().api.getReverseGeocoding(latLng)
        val n = res.toNetworkApiResult() // 把 util.ApiResult 轉成 network.ApiResult
        when (n) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(n.code, JsonMapper.map(json.parse(n.data)))
            is ApiResult.ApiFail -> ApiResult.ApiFail(n.code, n.message, n.e)
            is ApiResult.ApiError -> ApiResult.ApiError(n.code, n.e)
            is ApiResult.Logout -> ApiResult.Logout(n.code)
        }
    }
}
