package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddApiClient
import unnamed.CoroutineScopeProvider
import unnamed.CancelRequest
import unnamed.CancelResponse

/**
 * Builds a new client per call and returns its cancel Result unchanged.
 */
suspend fun CoroutineScopeProvider.workIdCancelResult(sdkRequest: CancelRequest): Result<CancelResponse> {
    val taxiApiClient = TwddApiClient(0)
    return taxiApiClient.cancelWorkId(sdkRequest)
}
