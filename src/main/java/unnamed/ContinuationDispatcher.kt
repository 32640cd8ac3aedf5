/*
 * Acts as the coroutine context's interceptor element, wrapping every intercepted continuation in
 * a DispatchedContinuation bound to this dispatcher. Subclasses supply dispatch, and
 * dispatchInternal routes a block through CoroutineDispatchUtils.dispatchSafely. Releasing a
 * continuation first waits until its reusable slot is no longer claimed, then acts on what the
 * slot holds. get and minusKey are pinned to ContinuationInterceptor's versions so that the
 * polymorphic Key also resolves this subtype.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * 它是 ContinuationInterceptor 接口的实现类
 */
abstract class ContinuationDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {

    /**
     * The safe cast means a context holding some other interceptor yields null for this key
     * instead of throwing.
     */
    @ExperimentalStdlibApi
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, ContinuationDispatcher>(
        ContinuationInterceptor,
        { it as? ContinuationDispatcher }
    )

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchInternal(context: CoroutineContext, block: Runnable) {
        CoroutineDispatchUtils.dispatchSafely(this, context, block)
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Unconditional cast is safe here: we only return DispatchedContinuation from interceptContinuation
        val dispatched = continuation as DispatchedContinuation<*>
        val updater = DispatchedContinuation.reusableContinuationUpdater
        // busy-wait while the reusable slot is claimed
        while (updater.get(dispatched) === CoroutineDispatchUtils.REUSABLE_CLAIMED) {
        }
        (updater.get(dispatched) as? kotlinx.coroutines.d)?.l()
    }

    /**
     * By default only UnconfinedDispatcher reports that no dispatch is needed, and subclasses may
     * override this.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    public open fun limitedParallelism(i: Int): ContinuationDispatcher {
        // The count is checked before the LimitedDispatcher wrapper is built around this
        // dispatcher.
        ParallelismChecks.checkParallelism(i)
        return LimitedDispatcher(this, i)
    }

    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    /**
     * Produces the class's simple name, an @ and the object's hex address.
     */
    override fun toString(): String = "${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}"
}
