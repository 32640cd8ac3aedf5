/*
 * Checks and sets a flag shared by the caller around a block.
 */
package com.obtetec.gettaxi

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as CoroutineScopeProvider

internal class BaseRentFragmentLaunchStartedInner(
    private val isComplete: Ref.BooleanRef, private val block: suspend CoroutineScopeProvider.() -> Unit
) {
    // Runs the block at most once across lifecycle repeats
    suspend fun execute(scope: CoroutineScopeProvider) {
        if (isComplete.element) return
        try {
            block(scope)
        } finally {
            // The flag is set even on an exception or cancellation, so a stopped run is not
            // retried.
            isComplete.element = true
        }
    }
}
