package unnamed

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the last known location (null when none is known).
 */
class LastLocationSuccessListener(private val continuation: CancellableContinuation<Location?>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // isActive is false once the continuation is cancelled or resumed; resuming twice would
        // throw. p1 must be a Location or null.
        if (continuation.isActive) {
            continuation.resume(p1 as Location?)
        }
    }
}
