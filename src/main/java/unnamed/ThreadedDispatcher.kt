/*
 * Subclasses supply their thread; by default, postTask hands delayed tasks to FallbackExecutor.
 */
package unnamed

abstract class ThreadedDispatcher : LoopDispatcher() {


    open fun postTask(delay: Long, task: QueuedLoopDispatcher.ScheduledTask) {
        FallbackExecutor.instance.schedule(delay, task)
    }

    abstract val thread: Thread
}
