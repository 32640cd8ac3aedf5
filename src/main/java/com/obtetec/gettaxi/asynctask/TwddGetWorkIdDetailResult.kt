package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddApiClient
import unnamed.CoroutineScopeProvider
import unnamed.WorkDetailResponse
import unnamed.WorkIdRequest

/**
 * Builds a new client per call and returns its detail Result unchanged.
 */
suspend fun CoroutineScopeProvider.getWorkIdDetailResult(request: WorkIdRequest): Result<WorkDetailResponse> {
    val taxiApiClient = TwddApiClient(0)
    return taxiApiClient.getWorkIdDetail(request)
}
