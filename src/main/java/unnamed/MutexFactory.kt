package unnamed

import kotlinx.coroutines.sync.Mutex

/** Makes the coroutine locks of the repositories. */
object MutexFactory {
    @JvmStatic
    fun setup(): Mutex = Mutex()
}
