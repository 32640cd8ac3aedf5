/*
 * Wraps a ResponseData and its HttpClientCall as a TransitionEvent, copying each response field
 * once at construction so later reads come from this object.
 */
package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class HttpResponseDataWrapper(
    override val call: HttpClientCall,
    responseData: ResponseData,
) : TransitionEvent() {
    override val coroutineContext: CoroutineContext = responseData.coroutineContext
    override val headers: ResponseHeaders = responseData.headers
    override val status: ResponseStatus = responseData.status
    override val requestTime: Timestamp = responseData.requestTime
    override val responseTime: Timestamp = responseData.responseTime
    /**
     * A body that is not a ByteReadChannel falls back to the value held by
     * ByteReadChannel.Companion.b instead of failing.
     */
    override val body: ByteReadChannel = (responseData.body as? ByteReadChannel) ?: ByteReadChannel.Companion.b.value
    override val extraData: ResponseExtras = responseData.extraData
}
