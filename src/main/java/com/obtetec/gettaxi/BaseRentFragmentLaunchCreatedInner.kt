/*
 * Guards a block with a flag shared by the caller, so later lifecycle repeats skip it.
 */
package com.obtetec.gettaxi

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as CoroutineScopeProvider

internal class BaseRentFragmentLaunchCreatedInner(
    private val isComplete: Ref.BooleanRef,
    private val block: suspend CoroutineScopeProvider.() -> Unit
) {
    // Runs the block at most once across lifecycle repeats
    suspend fun execute(scope: CoroutineScopeProvider) {
        if (isComplete.element) return
        // The finally marks even a failed or cancelled run as done, so it is never restarted.
        try { block(scope) } finally { isComplete.element = true }
    }
}
