package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddApiClient
import unnamed.CoroutineScopeProvider
import unnamed.WorkStateResponse
import unnamed.WorkIdRequest

/**
 * Builds a new client per call and returns its state Result unchanged.
 */
suspend fun CoroutineScopeProvider.getWorkIdStateResult(request: WorkIdRequest): Result<WorkStateResponse> {
    val taxiApiClient = TwddApiClient(0)
    return taxiApiClient.getWorkIdState(request)
}
