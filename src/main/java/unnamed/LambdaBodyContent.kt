/*
 * Wraps a suspending lambda as a channel body: writeTo runs it on the given channel, and length
 * and status stay null.
 */
package unnamed

class LambdaBodyContent(
    val body: suspend WriteChannel.() -> Unit,
    override val contentType: io.ktor.http.a?
) : OutgoingBody.ChannelBody() {
    override val contentLength: Long?
        get() = null
    override val status: HttpStatus?
        get() = null

    override suspend fun writeTo(channel: WriteChannel) {
        body(channel)
    }
}
