/*
 * Creates a new TwddKmmApiClient on each call and returns its cancelWorkId Result for the cancel
 * request to the caller unchanged.
 */
package com.obtetec.gettaxi.asynctask

import com.evnonix.sdk.TwddKmmApiClient
import kotlinx.coroutines.CoroutineScope
import unnamed.MtaxiCancelRequest
import unnamed.MtaxiCancelResponse

suspend fun CoroutineScope.workIdCancelResult(sdkRequest: MtaxiCancelRequest): Result<MtaxiCancelResponse> {
    val taxiApiClient = TwddKmmApiClient()
    return taxiApiClient.cancelWorkId(sdkRequest)
}
