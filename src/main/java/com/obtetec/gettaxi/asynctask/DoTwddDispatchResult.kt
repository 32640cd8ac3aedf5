/*
 * Creates a new TwddKmmApiClient on each call and returns its doDispatch Result for the request to
 * the caller unchanged.
 */
package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddKmmApiClient
import kotlinx.coroutines.CoroutineScope
import unnamed.MtaxiDispatchRequest
import unnamed.MtaxiDispatchResponse

suspend fun CoroutineScope.doTwddDispatchResult(request: MtaxiDispatchRequest): Result<MtaxiDispatchResponse> {
    val taxiApiClient = TwddKmmApiClient()
    return taxiApiClient.doDispatch(request)
}
