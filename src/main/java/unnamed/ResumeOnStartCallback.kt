/*
 * Resumes the stored continuation with Unit once the lifecycle owner starts.
 */
package unnamed

import kotlin.Result
import kotlin.Unit
import kotlinx.coroutines.d

class ResumeOnStartCallback(val continuation: d) : LifecycleCallbacks {
    override fun onStart(owner: LifecycleOwner) {
        continuation.resumeWith(Result.success(Unit))
    }
}
