/*
 * Runs each submitted command at once on the calling thread.
 */
package unnamed

import java.util.concurrent.Executor

object DirectExecutor2 : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
