/*
 * Logs a failed task's exception and resumes the stored coroutine with a null success, not an
 * error.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener

internal class ResumeOnFailureListener(val continuation: Any) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        (continuation as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(null))
    }
}
