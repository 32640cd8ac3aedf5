/*
 * Wraps the customer car-service API for rental orders, turning each ApiResult into either the
 * returned data or a thrown exception. Every request method first calls initNetwork so the client
 * is set up before AppServices.carService() is used. The access token is read from RentalSession
 * at call time, not cached here. The three order updates go through one updateOrder call and
 * differ only in the UpdateOrderRequest they send.
 */
package com.obtetec.gettaxi.rent.Repository

import com.example.myapplication.di.NetworkModule
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.TaxiApp
import unnamed.ApiConfig
import unnamed.AppServices
import unnamed.CustomerOrderList
import unnamed.MutexFactory
import unnamed.Order
import unnamed.RentalSession
import unnamed.ServiceModule
import unnamed.ServiceRegistry2
import unnamed.StringSlicer
import unnamed.UpdateOrderRequest
import unnamed.UpdateOrderResponse

/**
 * As a Kotlin object, its init block runs once, on first access, so both setup calls finish before
 * any method body runs.
 */
object RentalRepository2 {
    init {
        MutexFactory.setup()
        ServiceRegistry2.register(ServiceModule(2))
    }

    // Sets up the customer API client once, unless the network module is already initialized.
    @JvmStatic
    fun initNetwork() {
        if (!NetworkModule.isInitialized) {
            val context = TaxiApp.appContext
            AppServices.initialize(ApiConfig(
                baseUrl = "https://customer-api.example/api/".trimEnd('/'),
                token = ""
            ))
        }
    }

    /**
     * Passes page and pageSize straight through. Logout and ApiFail become IllegalStateException
     * with the server message or a fallback text, and ApiError rethrows its cause when one is
     * present.
     */
    suspend fun getOrderList(page: Int, pageSize: Int): CustomerOrderList {
        try {
            val token = RentalSession.getAccessToken()
            StringSlicer.slice(6, token)
            initNetwork()
            val result = AppServices.carService().getOrderList(RentalSession.getAccessToken(), page, pageSize)
            return when (result) {
                is ApiResult.ApiSuccess -> result.data
                is ApiResult.Logout -> throw IllegalStateException(result.message ?: "Token expired")
                is ApiResult.ApiFail -> throw IllegalStateException(result.message ?: "取得訂單列表失敗")
                is ApiResult.ApiError -> throw result.cause ?: IllegalStateException("網路錯誤")
            }
        } catch (e: Exception) {
            // The same exception is rethrown, so callers see exactly what they would see without
            // the try.
            e.message
            throw e
        }
    }

    /**
     * Uses the same result mapping as getOrderList, but the service takes orderId before the token
     * here.
     */
    suspend fun getOrderDetail(orderId: String): Order {
        initNetwork()
        return when (val result = AppServices.carService().getOrderDetail(orderId, RentalSession.getAccessToken())) {
            is ApiResult.ApiSuccess -> result.data
            is ApiResult.Logout -> throw IllegalStateException(result.message ?: "Token expired")
            is ApiResult.ApiFail -> throw IllegalStateException(result.message ?: "取得訂單詳情失敗")
            is ApiResult.ApiError -> throw result.cause ?: IllegalStateException("網路錯誤")
        }
    }

    /**
     * Sends the Decline request. Logout maps to a fixed message, and ApiFail passes the server
     * message with no fallback text.
     */
    suspend fun prepareReturn(orderId: String): UpdateOrderResponse {
        initNetwork()
        return when (val result = AppServices.carService().updateOrder(orderId, UpdateOrderRequest.Decline, RentalSession.getAccessToken())) {
            is ApiResult.ApiSuccess -> result.data
            is ApiResult.Logout -> throw IllegalStateException("Token expired")
            is ApiResult.ApiFail -> throw IllegalStateException(result.message)
            is ApiResult.ApiError -> throw result.cause!!
        }
    }

    /**
     * The card id travels inside the Pay request, not as a separate argument.
     */
    suspend fun confirmOrderPayment(orderId: String, creditCardId: Int): UpdateOrderResponse {
        initNetwork()
        return when (val result = AppServices.carService().updateOrder(orderId, UpdateOrderRequest.Pay(creditCardId), RentalSession.getAccessToken())) {
            is ApiResult.ApiSuccess -> result.data
            is ApiResult.Logout -> throw IllegalStateException("Token expired")
            is ApiResult.ApiFail -> throw IllegalStateException(result.message)
            is ApiResult.ApiError -> throw result.cause!!
        }
    }

    /**
     * Builds a new Cancel request on each call, with no arguments.
     */
    suspend fun cancelOrder(orderId: String): UpdateOrderResponse {
        initNetwork()
        return when (val result = AppServices.carService().updateOrder(orderId, UpdateOrderRequest.Cancel(), RentalSession.getAccessToken())) {
            is ApiResult.ApiSuccess -> result.data
            is ApiResult.Logout -> throw IllegalStateException("Token expired")
            is ApiResult.ApiFail -> throw IllegalStateException(result.message)
            is ApiResult.ApiError -> throw result.cause!!
        }
    }
}
