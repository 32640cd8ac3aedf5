package unnamed

import io.ktor.http.Url
import kotlin.coroutines.CoroutineContext

/**
 * Represents an HTTP request
 */
interface HttpRequestData : CoroutineData, ImageViewModelSnapshotKey {
    /**
     * Attributes travel with the request alongside its coroutine context, URL and method.
     */
    val attributes: AttributeMap

    override val coroutineContext: CoroutineContext

    /**
     * Target URL of the request
     */
    val url: Url

    /**
     * HTTP verb of the request
     */
    val method: HttpVerb
}
