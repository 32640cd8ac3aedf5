/*
 * Holds a persistence dispatcher and a storage, and defines how long cached data stays valid.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal class CacheStorage(
    private val persistenceDispatcher: ContinuationDispatcher,
    private val storage: Storage,
) {

    companion object {
        /**
         * Thirty minutes, which is 1,800,000 milliseconds.
         */
        internal val CACHE_EXPIRY_MS: Long = TimeUnit.MINUTES.toMillis(30)
    }
}
