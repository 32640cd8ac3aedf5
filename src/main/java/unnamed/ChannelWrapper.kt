/*
 * Adapts a kotlinx.coroutines.d value to SegmentWaiter by passing each cancellation's segment and
 * index to its `a` method. An unchecked cast first changes the value's variance.
 */
package unnamed

import kotlin.jvm.JvmField

public class ChannelWrapper<E>(channel: kotlinx.coroutines.d<in Result3<out E>>) : SegmentWaiter {
    @JvmField
    val channel: kotlinx.coroutines.d<Result3<out E>>
    
    init {
        @Suppress("UNCHECKED_CAST")
        this.channel = channel as kotlinx.coroutines.d<Result3<out E>>
    }
    
    override fun invokeOnCancellation(segment: ChannelSegment<*>, index: Int) {
        this.channel.a(segment, index)
    }
}
