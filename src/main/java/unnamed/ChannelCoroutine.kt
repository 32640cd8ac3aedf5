/*
 * Wraps a channel in a coroutine and forwards every channel call (close, onClose, offer, poll,
 * iteration, receive, send, isClosed) straight to the wrapped channel, so one object acts as both
 * job and channel. Cancellation runs through the overridden v. cancel skips a coroutine that is
 * already cancelled, builds a JobCancellationException when no cause is given, and calls v. v
 * derives an exception, passes it to the channel with the flag true and then to u.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.JobSupport

open class ChannelCoroutine<E>(
    context: CoroutineContext,
    val channel: kotlinx.coroutines.channels.a<E>
) : kotlinx.coroutines.a<Unit>(context, true), CoroutineChannel<E> {

    final override fun close(cause: Throwable?): Boolean = channel.n(cause, false)
    final override fun onClose(handler: CloseHandler) = channel.c(handler)
    final override fun cancel(cause: CancellationException?) {
        // Returning early means a repeated cancel never builds another exception or calls v again.
        if (isCancelled) return
        v(cause ?: JobCancellationException(x(), null, this))
    }
    final override fun offer(element: E): Any = channel.g(element)
    final override fun poll(): Any = channel.h()
    final override fun iterator(): ReceiveIterator<E> =
        channel.a_2()
    final override suspend fun receiveResult(): ReceiveResult<E> =
        channel.j()
    final override suspend fun receive(): E = channel.k()
    final override suspend fun send(element: E) = channel.l(element)
    final override fun isClosed(): Boolean = channel.m()
    // Cancels the underlying channel together with this coroutine
    final override fun v(cause: CancellationException) {
        // The same derived exception is used for both the channel and this coroutine.
        val exception = JobSupport.f0(this, cause)
        channel.n(exception, true)
        u(exception)
    }
    @Deprecated(message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
        level = DeprecationLevel.HIDDEN)
    final override fun cancel() { v(JobCancellationException(x(), null, this)) }
    @Deprecated(message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
        level = DeprecationLevel.HIDDEN)
    final override fun cancel(cause: Throwable?): Boolean {
        throw NullPointerException()
    }
}
