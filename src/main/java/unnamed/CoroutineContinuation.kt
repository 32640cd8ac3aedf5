package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A [ScopedCoroutine] that leaves exceptions unhandled.
 */
class CoroutineContinuation<T>(
    continuation: Continuation<T>,
    context: CoroutineContext
) : ScopedCoroutine<T>(
        continuation,
        context
) {

    /**
     * Always reports the exception as not handled.
     */
    override fun handleException(e: Throwable) = false
}
