/*
 * Result type of the API layer; each variant fills message, cause and statusCode, so these can be
 * read without matching the subtype.
 */
package com.example.myapplication.util

sealed class ApiResult<out T>(open val message: String?, open val cause: Throwable?, open val statusCode: Int) {
    data class ApiSuccess<T>(val data: T, val status: Int) : ApiResult<T>(null, null, status) {
        constructor(data: T) : this(data, 200)
    }
    data class Logout(val status: Int, val reason: String) : ApiResult<Nothing>(reason, null, status)
    data class ApiFail(val status: Int, val reason: String, override val cause: Throwable? = null) : ApiResult<Nothing>(reason, cause, status)
    /**
     * The message comes from the wrapped exception and may be null.
     */
    data class ApiError(val status: Int, override val cause: Exception) : ApiResult<Nothing>(cause.message, cause, status)
}
