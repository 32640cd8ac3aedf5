/*
 * Resumes coroutine continuations either by handing them to their dispatcher or by running them
 * inline on the current thread's event loop, and wraps dispatcher failures in DispatchException.
 * The inline path is bracketed by incrementing and decrementing the loop's use count, and it
 * drains queued unconfined events before releasing the loop. Clamping and saturating cast helpers
 * sit alongside.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.Job

val UNDEFINED = Marker("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = Marker("REUSABLE_CLAIMED")

/**
 * Constrains [value] to the range from [min] to 1073741823.
 */
fun clampToMaxCapacity(value: Int, min: Int): Int {
    // A min above the ceiling would leave an empty range, so it fails before clamping.
    if (min > 1073741823) {
        throw IllegalArgumentException(
            Messages.lenientFormat("min (%s) must be less than or equal to max (%s)", min, 1073741823)
        )
    }
    // Example: value 5 and min 10 give max(5, 10) = 10, which is under the ceiling, so the result
    // is 10.
    return Math.min(Math.max(value, min), 1073741823)
}

/**
 * Resumes [continuation] with [result], dispatching it when its dispatcher requires that and
 * running it on the current thread's event loop otherwise.
 */
fun <T> resumeDispatched(result: Result<T>, continuation: Continuation<T>) {
    if (continuation is DispatchingContinuation<T>) {
        val dispatched = continuation
        val dispatcher = dispatched.dispatcher
        val delegate = dispatched.continuation
        val exception = result.exceptionOrNull()
        // A success stores the raw value and a failure is wrapped, so whatever runs the dispatched
        // task later can tell the two apart from state.
        val state: Any? = if (exception == null) result.getOrNull() else CompletedWithException(exception, false)
        // Check if resume needs to be dispatched
        if (safeIsDispatchNeeded(dispatcher, delegate.context)) {
            // State and mode must be set before dispatching, because the dispatcher may run the
            // task on another thread at once.
            dispatched.state = state
            dispatched.resumeMode = 1
            safeDispatch(dispatcher, delegate.context, dispatched)
            return
        }
        val eventLoop = ThreadEventLoops.current()
        if (eventLoop.useCount >= 4294967296L) {
            // An unconfined loop already runs on this thread: queue instead of nesting
            dispatched.state = state
            dispatched.resumeMode = 1
            eventLoop.dispatchUnconfined(dispatched)
        } else {
            // Marking the loop busy sends nested resumes on this thread to the queuing branch; the
            // finally block balances this.
            eventLoop.incrementUseCount(true)
            try {
                val job = delegate.context[Job]
                // A job that is no longer active gets its cancellation exception instead of the
                // result.
                if (job != null && !job.isActive) {
                    dispatched.resumeWith(Result.failure(job.getCancellationException()))
                } else {
                    val countOrElement = dispatched.countOrElement
                    val context = delegate.context
                    // Installs the context's thread elements only while resumeWith runs; they are
                    // restored in finally.
                    val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
                    val undispatchedCompletion = if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                        CoroutineContexts.updateUndispatchedCompletion(delegate, context, oldValue)
                    } else {
                        null
                    }
                    try {
                        delegate.resumeWith(result)
                    } finally {
                        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                            ThreadContexts.restoreThreadContext(context, oldValue)
                        }
                    }
                }
                // Runs the events queued by nested resumes before the loop is released.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                // Any throwable, including one raised while draining, goes to handleFatalException
                // instead of propagating.
                dispatched.handleFatalException(e)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
        return
    }
    // Continuations that are not DispatchingContinuation resume directly on the caller's thread.
    continuation.resumeWith(result)
}

fun safeDispatch(dispatcher: Dispatcher, context: CoroutineContext, runnable: Runnable) {
    try {
        dispatcher.dispatch(context, runnable)
    } catch (e: Throwable) {
        throw DispatchException(e, dispatcher, context)
    }
}

fun safeIsDispatchNeeded(dispatcher: Dispatcher, context: CoroutineContext): Boolean {
    try {
        return dispatcher.isDispatchNeeded(context)
    } catch (e: Throwable) {
        throw DispatchException(e, dispatcher, context)
    }
}

/**
 * Example: 3000000000L returns Int.MAX_VALUE, and -5L returns -5 unchanged.
 */
fun saturatedCast(value: Long): Int {
    if (value > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    }
    if (value < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}
