/*
 * Creates a new TwddKmmApiClient on each call and returns its getWorkIdState Result for the
 * WorkIdRequest to the caller unchanged.
 */
package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddKmmApiClient
import kotlinx.coroutines.CoroutineScope
import unnamed.MtaxiWorkStateResponse
import unnamed.WorkIdRequest

suspend fun CoroutineScope.getWorkIdStateResult(request: WorkIdRequest): Result<MtaxiWorkStateResponse> {
    val taxiApiClient = TwddKmmApiClient()
    return taxiApiClient.getWorkIdState(request)
}
