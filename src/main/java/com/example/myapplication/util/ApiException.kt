package com.example.myapplication.util

/**
 * A failed API call: message names the operation, cause is what went wrong.
 */
class ApiException(message: String, cause: Throwable? = null) : Exception(message, cause)
