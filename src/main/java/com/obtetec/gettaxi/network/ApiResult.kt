/*
 * A sealed outcome of an API call; each variant carries the response code.
 */
package com.obtetec.gettaxi.network

import java.io.Serializable

/**
 * Only ApiSuccess carries data; the other variants use Nothing so they fit any ApiResult<T>.
 */
sealed class ApiResult<out T>(val code: Int): Serializable {

    class ApiSuccess<out T>(code: Int, val data: T): ApiResult<T>(code)
    class ApiFail(code: Int, val message: String, val e: Throwable?): ApiResult<Nothing>(code)
    class ApiError(code: Int, val e: Throwable): ApiResult<Nothing>(code)
    class Logout(code: Int): ApiResult<Nothing>(code)
}
