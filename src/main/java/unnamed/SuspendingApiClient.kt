package unnamed

/**
 * Every call suspends and gives back an untyped result that may be null.
 */
interface SuspendingApiClient {
    suspend fun sendRequest(urlString: String, postBody: List<*>): Any?

    suspend fun fetchData(urlString: String): Any?

    suspend fun updateValue(urlString: String, value: String): Any?
}
