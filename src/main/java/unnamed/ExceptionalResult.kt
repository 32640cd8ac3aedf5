/*
 * A BaseResult holding a cause and a handled flag, plus an int resumed flag that is changed
 * atomically through the shared field updater.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ExceptionalResult(cause: Throwable?, handled: Boolean) : BaseResult(cause, handled) {
    companion object {
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<ExceptionalResult> =
            AtomicIntegerFieldUpdater.newUpdater(ExceptionalResult::class.java, "_resumed\$volatile")
    }

    // Accessed only through resumedUpdater, looked up by this name.
    @Volatile
    private var `_resumed$volatile`: Int = 0
}
