/*
 * Declares one read-only coroutine context that each implementer must supply.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineScopeProvider {

    /**
     * Coroutine context
     */
    val coroutineContext: CoroutineContext
}
