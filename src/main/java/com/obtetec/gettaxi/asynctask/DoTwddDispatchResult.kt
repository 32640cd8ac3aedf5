package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddApiClient
import unnamed.CoroutineScopeProvider
import unnamed.DispatchRequest
import unnamed.DispatchResponse

/**
 * Builds a new client per call and returns its dispatch Result unchanged.
 */
suspend fun CoroutineScopeProvider.doTwddDispatchResult(request: DispatchRequest): Result<DispatchResponse> {
    val taxiApiClient = TwddApiClient(0)
    return taxiApiClient.doDispatch(request)
}
