/*
 * Creates a new TwddKmmApiClient on each call and returns its getWorkList Result for the request
 * to the caller unchanged.
 */
package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddKmmApiClient
import kotlinx.coroutines.CoroutineScope
import unnamed.WorkListRequest
import unnamed.WorkListResponse

suspend fun CoroutineScope.getWorkListResult(request: WorkListRequest): Result<WorkListResponse> {
    val taxiApiClient = TwddKmmApiClient()
    return taxiApiClient.getWorkList(request)
}
