/*
 * Exposes car search, car detail and order operations as suspend functions. Each one forwards its
 * arguments unchanged to the matching member of the injected CarUseCases and returns that
 * ApiResult as is. Every call runs inside withContext(AppDispatchers.io), so callers can invoke
 * these from any coroutine and resume in their own context once the result is ready. No state is
 * kept between calls, and the token is supplied with each request.
 */
package com.example.myapplication.service

import com.example.myapplication.util.ApiResult
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.CarDetail
import unnamed.CarDetailResponse
import unnamed.CarFilter
import unnamed.CarUseCases
import unnamed.CreateOrderRequest
import unnamed.CreateOrderResponse
import unnamed.CustomerOrderList
import unnamed.GroupedCarLocations
import unnamed.Order
import unnamed.UpdateOrderRequest
import unnamed.UpdateOrderResponse

class CarService(val useCases: CarUseCases) {

    suspend fun searchCars(
        filterSelected: CarFilter,
        token: String
    ): ApiResult<List<CarDetail>> = withContext(AppDispatchers.io) {
        useCases.searchCars.api.searchCars(filterSelected, token)
    }

    /**
     * The car is identified by carId, but the same filter used for searching is also sent along
     * with it.
     */
    suspend fun getCarDetail(carId: Int, filterSelected: CarFilter, token: String): ApiResult<CarDetailResponse> =
        withContext(AppDispatchers.io) {
            useCases.getCarDetail.api.getCarDetail(carId, filterSelected, token)
        }

    suspend fun getOrderDetail(orderId: String, token: String): ApiResult<Order> =
        withContext(AppDispatchers.io) {
            useCases.getOrderDetail.api.getOrderDetail(orderId, token)
        }

    suspend fun createOrder(
        carId: Int,
        request: CreateOrderRequest,
        token: String,
    ): ApiResult<CreateOrderResponse> = withContext(AppDispatchers.io) {
        useCases.createOrder.api.createOrder(carId, request, token)
    }

    /**
     * pageNum and pageSize pass straight through; this method makes no range check on them.
     */
    suspend fun getOrderList(
        token: String,
        pageNum: Int,
        pageSize: Int
    ): ApiResult<CustomerOrderList> = withContext(AppDispatchers.io) {
        useCases.getOrderList.api.getOrderList(token, pageNum, pageSize)
    }

    suspend fun updateOrder(
        orderId: String,
        request: UpdateOrderRequest,
        token: String
    ): ApiResult<UpdateOrderResponse> = withContext(AppDispatchers.io) {
        // Unlike the other methods, this one reaches updateOrder through the use case's repository
        // member rather than its api member.
        useCases.updateOrder.repository.updateOrder(orderId, request, token)
    }

    /**
     * Takes the same filter and token as searchCars but yields a GroupedCarLocations result in
     * place of a flat list.
     */
    suspend fun searchCarsGrouped(
        filterSelected: CarFilter,
        token: String
    ): ApiResult<GroupedCarLocations> = withContext(AppDispatchers.io) {
        useCases.searchCarsGrouped.api.searchCarsGrouped(filterSelected, token)
    }
}
