/*
 * Creates a new TwddKmmApiClient on each call and returns its getWorkIdDetail Result for the
 * WorkIdRequest to the caller unchanged.
 */
package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddKmmApiClient
import kotlinx.coroutines.CoroutineScope
import unnamed.MtaxiWorkDetailResponse
import unnamed.WorkIdRequest

suspend fun CoroutineScope.getWorkIdDetailResult(request: WorkIdRequest): Result<MtaxiWorkDetailResponse> {
    val taxiApiClient = TwddKmmApiClient()
    return taxiApiClient.getWorkIdDetail(request)
}
