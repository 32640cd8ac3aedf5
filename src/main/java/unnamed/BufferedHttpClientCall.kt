/*
 * Presents an already received response body as a ktor client call. The request and response
 * wrappers are built at construction, and a byte channel over the stored bytes is handed out
 * whenever the body is asked for.
 */
package unnamed

import io.ktor.client.HttpClient

class BufferedHttpClientCall(
    client: HttpClient,
    request: HttpRequestData,
    response: TransitionEvent,
    val responseBody: ByteArray

) : io.ktor.client.call.a(client) {

    init {
        b = BufferedHttpRequest(this, request)
        c = BufferedHttpResponse(this, responseBody, response)
    }

    val bodyAvailable: Boolean = true

    override fun b(): Boolean = bodyAvailable

    /**
     * A new channel is created from the same stored array on each call.
     */
    override fun f(): Any? = ByteChannelFactory.create(responseBody)

}
