/*
 * Runs a block alongside a delayed job that shows a loading dialog, and when the block ends it
 * cancels the job and dismisses the dialog if it appeared.
 */
package com.obtetec.gettaxi

import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as CoroutineScopeProvider
import kotlinx.coroutines.launch

internal class BaseRentFragmentLaunchWithLoading(
    private val block: suspend CoroutineScopeProvider.() -> Unit, private val fragment: BaseRentFragment,
    private val delayBeforeShow: Long
) {
    // The loading dialog appears only if the block outlasts delayBeforeShow
    suspend fun execute(scope: CoroutineScopeProvider) {
        val loadingShown = Ref.BooleanRef()
        // For example, with a 300 ms delay and a block that finishes in 100 ms, the cancel lands
        // during the delay, so nothing is shown.
        val showJob = scope.launch { BaseRentFragmentLaunchWithLoadingShowJob(delayBeforeShow, loadingShown, fragment).execute() }
        try {
            block(scope)
        } finally {
            showJob.cancel()
            if (loadingShown.element) (fragment.lazyState.value as DialogFragment).dismissAllowingStateLoss()
        }
    }
}
