package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the API services run their calls on. */
object AppDispatchers {
    /**
     * Blocking network calls go on the shared IO pool, off the main thread.
     */
    val io: CoroutineDispatcher = Dispatchers.IO
}
