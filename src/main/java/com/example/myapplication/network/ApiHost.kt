package com.example.myapplication.network

/**
 * The API servers the Ktor repositories talk to; each has its own base URL and client
 * (see unnamed.ApiClients).
 */
enum class ApiHost(val baseUrl: String) {
    /**
     * The URLs end without "/", so an endpoint path that starts with "/" joins them directly.
     */
    CUSTOMER("https://customer-api.example/api"),
    MAP("https://maps.taxi-service.example/api"),
}
