/*
 * Base fragment for rent screens that holds a lazily built loading dialog, a fragment error
 * handler and helpers for dialogs and coroutines. Each launch helper starts a coroutine in the
 * view lifecycle scope with the shared error handler by default, then hands the block to its own
 * BaseRentFragmentLaunch class. Because the helpers read viewLifecycleOwner, they may only be
 * called while the fragment has a view, and their coroutines are cancelled when that view is
 * destroyed.
 */
package com.obtetec.gettaxi

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.RentLaunchActivity
import com.obtetec.util.MyDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.FragmentErrorHandler
import unnamed.LoadingDialogFragment

abstract class BaseRentFragment: Fragment() {
    
    /**
     * The LoadingDialogFragment is created only on the first read of value, and the same instance
     * is reused after that.
     */
    val lazyState = lazy {
        LoadingDialogFragment()
    }
    
    /**
     * Nullable and open so that subclasses can override it; the base value is true.
     */
    open val enabled: Boolean? = true
    
    val exceptionHandler = FragmentErrorHandler(this)
    
    /**
     * Resets the app's lastState before it starts RentLaunchActivity, then finishes the current
     * activity so that it leaves the back stack.
     */
    fun restartToRentLaunch() {
        (requireActivity().applicationContext as TaxiApp).lastState = ""
        startActivity(Intent(requireActivity(), RentLaunchActivity::class.java))
        requireActivity().finish()
    }
    
    fun showDialog(
        title: String?,
        message: String?,
        cancelable: Boolean,
        vararg buttons: Pair<String, MyDialog.ButtonListener?>
    ): MyDialog {
        // Buttons keep the order of the vararg pairs, so passing ("OK", a) then ("Cancel", b)
        // gives two buttons in that order.
        val d = MyDialog().apply {
            this.title = title
            this.msg = message
            this.setCancelable(cancelable)
            this.buttons = buttons.map { MyDialog.MyDialogButton(it.first, it.second) }.toTypedArray().toList()
        }
        
        // The dialog is shown through the child fragment manager under the tag "dialog", and the
        // instance is returned so that the caller can dismiss it or change it later.
        d.show(childFragmentManager, "dialog")
        
        return d
    }

    fun launchStarted(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        BaseRentFragmentLaunchStarted(this@BaseRentFragment, block).execute()
    }

    /**
     * Unlike the other launchers, this one returns no Job, so callers cannot cancel this coroutine
     * on its own.
     */
    fun launchCreated(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            BaseRentFragmentLaunchCreated(this@BaseRentFragment, block).execute()
        }
    }

    fun launchRepeatResumed(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        BaseRentFragmentLaunchRepeatResumed(this@BaseRentFragment, block).execute()
    }

    fun launchWithLoading(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        loadingDelayMillis: Long = 1000L,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        // The launched coroutine's own scope and the delay, 1000 ms by default, are passed on to
        // the loading helper.
        BaseRentFragmentLaunchWithLoading(block, this@BaseRentFragment, loadingDelayMillis).execute(this)
    }

    fun showConfirmDialog(
        title: String? = null,
        message: String?,
        cancelable: Boolean = false
    ) {
        // Shows one button labelled with R.string.confirm and a null listener, and it is not
        // cancelable unless the caller asks for that.
        showDialog(
            title,
            message,
            cancelable,
            getString(R.string.confirm) to null
        )
    }
}
