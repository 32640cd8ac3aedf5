/*
 * Runs a block each time the fragment reaches RESUMED and cancels it when the fragment drops below
 * that state.
 */
package com.obtetec.gettaxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope as CoroutineScopeProvider

internal class BaseRentFragmentLaunchRepeatResumed(
    private val fragment: BaseRentFragment, private val block: suspend CoroutineScopeProvider.() -> Unit
) {
    suspend fun execute() {
        // Suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }
}
