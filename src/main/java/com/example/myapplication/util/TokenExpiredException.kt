package com.example.myapplication.util

/**
 * Token 過期異常
 */
class TokenExpiredException(
    message: String = "Token expired (HTTP 401)",
    cause: Throwable? = null
) : Exception(message, cause)
