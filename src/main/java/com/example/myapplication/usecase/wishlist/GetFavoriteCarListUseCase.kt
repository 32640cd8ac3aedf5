/*
 * Fetches favorites for a date range through the repository, decodes the returned JSON text into
 * car details and drops repeated car IDs. Other results pass through unchanged, and a decode
 * failure becomes an error with status 500.
 */
package com.example.myapplication.usecase.wishlist

import com.example.myapplication.util.ApiResult
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import unnamed.CarDetail
import unnamed.PassengerRepository

class GetFavoriteCarListUseCase(
    private val passengerRepository: PassengerRepository,
) {
    suspend operator fun invoke(startDate: String, endDate: String, token: String): ApiResult<List<CarDetail>> {
        return when (val apiResult = passengerRepository.getFavorites(startDate, endDate, token)) {
            is ApiResult.ApiSuccess -> {
                try {
                    // Unknown keys are ignored, so extra fields in the response do not make
                    // decoding throw.
                    val json = Json { ignoreUnknownKeys = true }
                    val list = json.decodeFromString(ListSerializer(CarDetail.serializer()), apiResult.data)
                    
                    // 依 carId 去除重複，保留第一筆
                    val uniqueCars = list.distinctBy { it.carId }
                    
                    // Keeps the status the repository reported instead of forcing 200.
                    ApiResult.ApiSuccess(uniqueCars, apiResult.status)
                } catch (e: Exception) {
                    ApiResult.ApiError(500, Exception("收藏列表 JSON 解析失敗: ${e.message}", e))
                }
            }
            is ApiResult.ApiFail -> ApiResult.ApiFail(apiResult.status, apiResult.reason)
            is ApiResult.ApiError -> apiResult
            is ApiResult.Logout -> apiResult
        }
    }
}
