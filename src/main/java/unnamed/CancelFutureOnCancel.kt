/*
 * Calls cancel(false) on the held scheduled future whenever b is called, so a running task is not
 * interrupted; the cause argument is ignored.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

class CancelFutureOnCancel(@JvmField val future: ScheduledFuture<*>) : kotlinx.coroutines.c {
    override fun b(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
