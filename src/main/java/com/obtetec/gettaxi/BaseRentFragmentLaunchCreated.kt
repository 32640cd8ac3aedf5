/*
 * Runs a suspending block once the fragment reaches CREATED, using a flag shared across lifecycle
 * repeats so that the block starts only once.
 */
package com.obtetec.gettaxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as CoroutineScopeProvider

internal class BaseRentFragmentLaunchCreated(
    private val fragment: BaseRentFragment,
    private val block: suspend CoroutineScopeProvider.() -> Unit
) {
    suspend fun execute() {
        // A new flag is made for each execute call, so each call allows one run.
        val isComplete = Ref.BooleanRef()
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) { BaseRentFragmentLaunchCreatedInner(isComplete, block).execute(this) }
    }
}
