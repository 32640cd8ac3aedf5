/*
 * Resumes a continuation while keeping thread-context elements consistent. The constructor adds
 * ThreadContextKey to the context when it is missing. init captures the thread context when the
 * continuation's interceptor is not a DispatcherInterceptor. contextStorage, a per-thread holder,
 * works with threadLocalIsSet so restoreSavedContext can reinstate the saved context on completion
 * and before each resume.
 */
package unnamed

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public class UndispatchedCoroutine<in T> public constructor(
    continuation: Continuation<T>,
    context: CoroutineContext
) : ScopedCoroutine<T>(
    continuation,
    (if (context[ThreadContextKey] == null) context + ThreadContextKey else context)
) {
    @Volatile
    private var threadLocalIsSet: Boolean = false

    // Thread context saved at start, restored once the coroutine leaves undispatched execution
    val contextStorage: ThreadLocal<Pair<CoroutineContext, Any?>> = ThreadLocal()

    init {
        // Only capture the thread context when the continuation does not run on a dispatcher
        if (continuation.context[ContinuationInterceptor] !is DispatcherInterceptor) {
            // The context is updated and then restored at once, and the old value is saved so it
            // can be reinstated later.
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            saveThreadContext(context, oldValue)
        }
    }

    // Restores the saved thread context
    override fun afterCompletion() = restoreSavedContext()

    /**
     * Returns false only when storage was set and has since been cleared on this thread. The
     * storage is cleared on every call, so one call per resume is expected.
     */
    fun isThreadContextUsed(): Boolean {
        val cleared = threadLocalIsSet && contextStorage.get() == null
        contextStorage.remove()
        return !cleared
    }

    /**
     * Restores the context only if no undispatched coroutine found via uCont reports its storage
     * already cleared.
     */
    override fun afterResume(state: Any?) {
        restoreSavedContext()
        val result = recoverResult(state)
        val context = uCont.context
        val oldValue = updateThreadContext(context, null)
        val undispatched: UndispatchedCoroutine<*>? =
            if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatchedCompletion(uCont, context, oldValue) else null
        try {
            uCont.resumeWith(result)
        } finally {
            if (undispatched == null || undispatched.isThreadContextUsed())
                restoreThreadContext(context, oldValue)
        }
    }

    fun restoreSavedContext() {
        if (threadLocalIsSet) {
            val saved = contextStorage.get()
            if (saved != null) {
                restoreThreadContext(saved.component1(), saved.component2())
            }
            contextStorage.remove()
        }
    }

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        contextStorage.set(Pair(context, oldValue))
    }
}
