/*
 * Runs a suspending block once the fragment reaches STARTED, and a flag shared across lifecycle
 * repeats stops later STARTED entries from rerunning it.
 */
package com.obtetec.gettaxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as CoroutineScopeProvider

internal class BaseRentFragmentLaunchStarted(
    private val fragment: BaseRentFragment, private val block: suspend CoroutineScopeProvider.() -> Unit
) {
    suspend fun execute() {
        // A new flag is made for each execute call, so each call allows one run.
        val isComplete = Ref.BooleanRef()
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { BaseRentFragmentLaunchStartedInner(isComplete, block).execute(this) }
    }
}
