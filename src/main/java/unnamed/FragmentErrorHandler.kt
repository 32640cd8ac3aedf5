package unnamed

import android.util.Log
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The default exception handler of a rental screen's coroutines: an uncaught failure is logged
 * and, while the fragment is still shown, reported in a confirm dialog.
 */
class FragmentErrorHandler(private val fragment: BaseRentFragment) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is a normal end of a coroutine, not a failure, so it is neither logged nor
        // shown.
        if (exception is CancellationException) return
        Log.e("BaseRentFragment", "coroutine failed", exception)
        // A detached fragment, or one whose state is saved, cannot show a dialog. The failure is
        // then only logged.
        if (!fragment.isAdded || fragment.isStateSaved) return
        // A null or blank message falls back to no_resp.
        val message = exception.message?.takeIf { it.isNotBlank() } ?: fragment.getString(R.string.no_resp)
        fragment.showConfirmDialog(message = message)
    }
}
