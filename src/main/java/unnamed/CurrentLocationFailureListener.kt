package unnamed

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A failed location request resumes the waiting coroutine with null, so the caller treats it as
 * "no location".
 */
class CurrentLocationFailureListener(private val continuation: CancellableContinuation<Location?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Resuming a second time throws IllegalStateException, so nothing is done once the
        // continuation is cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
