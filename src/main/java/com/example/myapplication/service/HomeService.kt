/*
 * Wraps home-screen and user-profile requests from the injected HomeUseCases in suspend functions
 * that run on AppDispatchers.io and return each ApiResult unchanged.
 */
package com.example.myapplication.service

import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.TaxiApp
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.HomeInfo
import unnamed.HomeUseCases
import unnamed.UserDetail
import unnamed.UserDetailResponse

class HomeService(val useCases: HomeUseCases) {

    suspend fun getHomeInfo(token: String): ApiResult<HomeInfo> = withContext(AppDispatchers.io) {
        useCases.getHomeInfoUseCase.api.getHomeInfo(token)
    }

    suspend fun getUserInfo(token: String): ApiResult<UserDetail> = withContext(AppDispatchers.io) {
        useCases.getUserUseCase.api.getUserInfo(token)
    }

    /**
     * The caller chooses which detail fields the request asks for, and the list is forwarded as
     * given.
     */
    suspend fun getUserDetailInfo(
        token: String,
        fields: List<String>,
    ): ApiResult<UserDetailResponse> = withContext(AppDispatchers.io) {
        useCases.getUserDetailInfoUseCase.api.getUserDetailInfo(token, fields)
    }

    suspend fun updateFcmToken(
        token: String,
    ): ApiResult<Unit> = withContext(AppDispatchers.io) {
        // The push token is read from the TaxiApp singleton at call time rather than passed in. It
        // goes first, followed by the caller's auth token.
        useCases.updateFcmTokenUseCase.api.updateFcmToken(TaxiApp.getInstance().fcmToken, token)
    }
}
