/*
 * Waits for the given delay, then shows the fragment's lazyState value as a DialogFragment tagged
 * "loading" in its child fragment manager.
 */
package com.obtetec.gettaxi

import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class BaseRentFragmentLaunchWithLoadingShowJob(
    private val delayBeforeShow: Long, private val loadingShown: Ref.BooleanRef, private val fragment: BaseRentFragment
) {
    suspend fun execute() {
        delay(delayBeforeShow)
        // The flag is set before show, which tells the caller's finally to dismiss the dialog.
        loadingShown.element = true
        (fragment.lazyState.value as DialogFragment).show(fragment.childFragmentManager, "loading")
    }
}
