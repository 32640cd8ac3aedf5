/*
 * Runs an API call on the IO dispatcher and turns its ApiResult into either the data or a thrown
 * exception.
 */
package com.obtetec.gettaxi.network

import com.example.myapplication.util.LogoutException
import com.obtetec.gettaxi.ApiErrorException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> fromApi(api: suspend CoroutineScope.() -> ApiResult<T>): T {
    return withContext(Dispatchers.IO) {
        // The when covers every ApiResult variant, so callers get either the data or an exception:
        // ApiFail becomes ApiFailException, ApiError becomes ApiErrorException, and Logout becomes
        // LogoutException.
        when (val result = api()) {
            is ApiResult.ApiSuccess -> result.data
            is ApiResult.ApiFail -> throw ApiFailException(result.message, result.e)
            is ApiResult.ApiError -> throw ApiErrorException(result.e)
            is ApiResult.Logout -> throw LogoutException("require logout")
        }
    }
}
