package com.example.myapplication.repository

import com.example.myapplication.network.ApiHost
import com.example.myapplication.util.ApiRequestUtil
import com.example.myapplication.util.ApiResult
import unnamed.HomeInfo

/**
 * Home 資訊 Repository
 *
 * 負責呼叫 CUSTOMER API
 *
 * API Path: /v5/app/home
 */
class HomeRepositoryImpl {

    /**
     * 獲取 Home 資訊
     *
     * 使用外部 API 取得 home 資訊
     *
     * API URL: {CUSTOMER_API_URL}/v5/app/home
     * Headers: Authorization: Bearer {ACCESS_TOKEN}
     * Request: 無 body
     *
     * @param accessToken Access Token
     */
    suspend fun getHomeInfo(accessToken: String): ApiResult<HomeInfo> {
        // A 401 reply throws TokenExpiredException inside the client. Whether it reaches the
        // caller as an ApiResult or as an exception depends on ApiRequestUtil. The errorMessage
        // describes any other failure.
        return ApiRequestUtil.getWithResult(
            baseUrl = ApiHost.CUSTOMER,
            endpoint = "/v5/app/home",
            accessToken = accessToken,
            errorMessage = "Failed to get home info"
        )
    }
}
