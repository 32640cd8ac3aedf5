package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddApiClient
import unnamed.CoroutineScopeProvider
import unnamed.WorkListRequest
import unnamed.WorkListResponse

/**
 * Builds a new client per call and returns its list Result unchanged.
 */
suspend fun CoroutineScopeProvider.getWorkListResult(request: WorkListRequest): Result<WorkListResponse> {
    val taxiApiClient = TwddApiClient(0)
    return taxiApiClient.getWorkList(request)
}
