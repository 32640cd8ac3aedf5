@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.MutatePriority
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function2

// ContinuationImpl is internal to the Kotlin standard library, hence the suppression above.
interface ScrollableState {
    /**
     * Returns a Float; callers should not assume the whole delta was applied.
     */
    abstract fun dispatchRawDelta(delta: Float): Float

    abstract fun isScrollInProgress(): Boolean

    /**
     * Both default to true; implementers override to report a limit.
     */
    fun b(): Boolean {
        return true
    }

    fun d(): Boolean {
        return true
    }

    fun scroll(priority: MutatePriority, block: Function2<*, *, *>, continuation: ContinuationImpl): Any?
}
