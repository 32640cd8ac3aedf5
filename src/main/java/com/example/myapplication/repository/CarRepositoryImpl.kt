/*
 * Wraps the customer-facing car and order HTTP endpoints as suspend calls that each return an
 * ApiResult instead of throwing. Every method follows the same path. It obtains the CUSTOMER
 * client from ApiBase, sends JSON or query data with a Bearer token, and then sorts the outcome
 * four ways. A 2xx response becomes ApiSuccess with the decoded body, and 401 becomes Logout. Any
 * other status becomes ApiFail carrying that status. A thrown exception becomes Logout for
 * TokenExpiredException, or ApiError with code 0 for anything else.
 */
package com.example.myapplication.repository

import com.example.myapplication.network.ApiHost
import com.example.myapplication.util.ApiException
import com.example.myapplication.util.ApiResult
import com.example.myapplication.util.TokenExpiredException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import unnamed.ApiBase
import unnamed.CancelBody
import unnamed.CarDetail
import unnamed.CarDetailResponse
import unnamed.CarFilter
import unnamed.CreateOrderRequest
import unnamed.CreateOrderResponse
import unnamed.CustomerOrderList
import unnamed.ExtensionBody
import unnamed.GroupedCarLocations
import unnamed.Order
import unnamed.OrderReturnBody
import unnamed.OrderActionRequest
import unnamed.PayBody
import unnamed.UpdateOrderRequest
import unnamed.UpdateOrderResponse

/**
 * Holds no fields, so every call looks up the client and base URL afresh and calls may run
 * concurrently without shared state here.
 */
class CarRepositoryImpl {

    /**
     * Resolved on every request rather than cached, so a change in what ApiBase returns for the
     * CUSTOMER host applies to the next call.
     */
    private fun getBaseUrl(): String = ApiBase.getBaseUrl(ApiHost.CUSTOMER)

    /**
     * Posts the whole filter as the JSON body and expects a JSON array of cars back.
     */
    suspend fun searchCars(filter: CarFilter, token: String): ApiResult<List<CarDetail>> {
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            val url = "${getBaseUrl()}/v5/cars"
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(filter)
            }
            // Any status from 200 through 299 counts as success. If such a body cannot be decoded
            // as a list of CarDetail, the decode throws and the generic catch turns it into
            // ApiError with code 0.
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<List<CarDetail>>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                ApiResult.ApiFail(response.status.value, "Failed to search cars (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            // Code 0 marks a result with no HTTP status, such as a network, serialization or
            // client failure. The cause is kept inside the ApiException.
            ApiResult.ApiError(0, ApiException("Failed to search cars", e))
        }
    }

    /**
     * Same flow as searchCars but against the grouped endpoint, decoding a single
     * GroupedCarLocations object instead of a list.
     */
    suspend fun searchCarsGrouped(filter: CarFilter, token: String): ApiResult<GroupedCarLocations> {
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            val url = "${getBaseUrl()}/v5/cars/grouped"
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(filter)
            }
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<GroupedCarLocations>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                ApiResult.ApiFail(response.status.value, "Failed to search grouped cars (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException("Failed to search grouped cars", e))
        }
    }

    /**
     * Sends the request as a POST with a body even though it only reads a stock, because the time
     * window travels in the JSON filter.
     */
    suspend fun getCarDetail(stockId: Int, filter: CarFilter, token: String): ApiResult<CarDetailResponse> {
        // Only a reduced copy of the filter is sent with the detail request
        val detailFilter = CarFilter(startDateTime = filter.startDateTime, endDateTime = filter.endDateTime)
        // detailFilter is built before this try, so only the network and decode steps below are
        // converted into ApiResult values.
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            // The stock id is placed directly in the path, for example stockId 42 gives
            // ".../v5/stocks/42".
            val url = "${getBaseUrl()}/v5/stocks/$stockId"
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(detailFilter)
            }
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<CarDetailResponse>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                ApiResult.ApiFail(response.status.value, "Failed to get car detail for car id: $stockId (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException("Failed to get car detail for car id: $stockId", e))
        }
    }

    /**
     * Paged GET with no body. With pageNum 2 and pageSize 20 the request is
     * ".../v5/orders?pageNum=2&pageSize=20".
     */
    suspend fun getOrderList(token: String, pageNum: Int, pageSize: Int): ApiResult<CustomerOrderList> {
        // The URL is built outside the try, so an exception from getBaseUrl reaches the caller
        // instead of becoming ApiError. The same holds in the later order methods.
        val url = "${getBaseUrl()}/v5/orders"
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            val response = client.get(url) {
                header("Authorization", "Bearer $token")
                parameter("pageNum", pageNum)
                parameter("pageSize", pageSize)
            }
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<CustomerOrderList>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                ApiResult.ApiFail(response.status.value, "Failed to get order list (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException("Failed to get order list", e))
        }
    }

    /**
     * orderId is inserted into the path as given, without encoding in this method.
     */
    suspend fun getOrderDetail(orderId: String, token: String): ApiResult<Order> {
        val url = "${getBaseUrl()}/v5/orders/$orderId"
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            val response = client.get(url) {
                header("Authorization", "Bearer $token")
            }
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<Order>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                ApiResult.ApiFail(response.status.value, "Failed to get order detail for order id: $orderId (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException("Failed to get order detail for order id: $orderId", e))
        }
    }

    /**
     * Translates the typed request into one PUT against the order URL whose body names an action
     * plus the matching payload.
     */
    suspend fun updateOrder(orderId: String, request: UpdateOrderRequest, token: String): ApiResult<UpdateOrderResponse> {
        val url = "${getBaseUrl()}/v5/orders/$orderId"
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            // The when is an expression without else, so it must cover every UpdateOrderRequest
            // case. A new case will not compile until it gets a branch here.
            val actionRequest = when (request) {
                is UpdateOrderRequest.Pay -> OrderActionRequest(action = "pay", payment = PayBody(request.creditCardId))
                is UpdateOrderRequest.Cancel -> OrderActionRequest(action = "cancel", cancellation = CancelBody(request.note))
                is UpdateOrderRequest.RequestExtension -> OrderActionRequest(action = "requestExtension", extension = ExtensionBody(request.newEndDate, request.reason))
                is UpdateOrderRequest.Return -> OrderActionRequest(action = "return", returnInfo = OrderReturnBody(request.mileageKM, request.mileagePhotoUrl, request.energyLevel, request.energyLevelPhotoUrl, request.damagePhotoUrl, request.rentalAgreement))
                // Decline sends the action "prepareReturn" with no payload object, and only the
                // action field is set.
                UpdateOrderRequest.Decline -> OrderActionRequest(action = "prepareReturn")
                // Acknowledge sends the action "delete" with no payload. These last two cases are
                // matched by equality rather than type, which needs them to be single objects.
                UpdateOrderRequest.Acknowledge -> OrderActionRequest(action = "delete")
            }
            // Every action shares the same URL and method, and the server tells them apart only by
            // the action string in the body.
            val response = client.put(url) {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(actionRequest)
            }
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<UpdateOrderResponse>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                ApiResult.ApiFail(response.status.value, "Failed to update order $orderId (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException("Failed to update order $orderId", e))
        }
    }

    /**
     * Places an order for a stock by posting the caller's request unchanged to the stock's
     * place-order path.
     */
    suspend fun createOrder(stockId: Int, request: CreateOrderRequest, token: String): ApiResult<CreateOrderResponse> {
        val url = "${getBaseUrl()}/v5/stocks/$stockId/place-order"
        return try {
            val client = ApiBase.getHttpClient(ApiHost.CUSTOMER)
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer $token")
                setBody(request)
            }
            if (response.status.value in 200..299) {
                ApiResult.ApiSuccess(response.body<CreateOrderResponse>())
            } else if (response.status.value == 401) {
                ApiResult.Logout(response.status.value, "Token expired")
            } else {
                // The failure message includes the stock id and status, for example "Failed to
                // create order for car id: 42 (HTTP 409)".
                ApiResult.ApiFail(response.status.value, "Failed to create order for car id: $stockId (HTTP ${response.status.value})")
            }
        } catch (e: TokenExpiredException) {
            ApiResult.Logout(401, e.message ?: "Token expired")
        } catch (e: Exception) {
            ApiResult.ApiError(0, ApiException("Failed to create order for car id: $stockId", e))
        }
    }
}
