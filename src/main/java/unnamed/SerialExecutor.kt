/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. Each task is
 * wrapped so that when it finishes, even by throwing, the next queued task is handed over.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null
    private val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(
                Runnable {
                    try {
                        command.run()
                    } finally {
                        scheduleNext()
                    }
                }
            )
            // A task is started only when none is running. Otherwise the running task's finally
            // block takes the next one from the queue.
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
