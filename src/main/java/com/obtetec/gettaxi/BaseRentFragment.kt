package com.obtetec.gettaxi

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.RentLaunchActivity
import com.obtetec.util.MyDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FragmentErrorHandler
import unnamed.LoadingDialogFragment

abstract class BaseRentFragment: Fragment() {
    
    /**
     * Exposes the Lazy wrapper itself, not its value, so the factory is created on the first
     * access of .value.
     */
    val lazyState = lazy {
        LoadingDialogFragment()
    }
    
    open val enabled: Boolean? = true
    
    val exceptionHandler = FragmentErrorHandler(this)
    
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
        val d = MyDialog().apply {
            this.title = title
            this.msg = message
            this.setCancelable(cancelable)
            this.buttons = buttons.map { MyDialog.MyDialogButton(it.first, it.second) }.toTypedArray().toList()
        }
        
        d.show(childFragmentManager, "dialog")
        
        return d
    }

    fun launchStarted(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }

    /**
     * Unlike the other launchers, this returns no Job, so callers cannot cancel it apart from the
     * view lifecycle.
     */
    fun launchCreated(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, block)
        }
    }

    fun launchRepeatResumed(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }

    fun launchWithLoading(
        exceptionHandler: CoroutineContext = this.exceptionHandler,
        loadingDelayMillis: Long = 1000L,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        // Starts a child timer alongside the block and cancels it when the block ends, even if it
        // fails; if the block finishes within loadingDelayMillis, the timer never completes.
        val loadingJob = launch {
            delay(loadingDelayMillis)
        }
        try {
            block()
        } finally {
            loadingJob.cancel()
        }
    }

    fun showConfirmDialog(
        title: String? = null,
        message: String?,
        cancelable: Boolean = false
    ) {
        // Shows a single confirm button with no listener; pressing it only closes the dialog.
        showDialog(
            title,
            message,
            cancelable,
            getString(R.string.confirm) to null
        )
    }
}
