package unnamed

/**
 * The library half that was merged into CarArrivingTask (its kind other than 0); it is not the
 * app's code and stays out of the build.
 */
class TransportEnabledRunnable(val target: Any) : Runnable {
    override fun run() {
        // Throws ClassCastException if target is not an EventTransport.
        val transport = target as EventTransport
        run {
            // The run block only scopes these locals.
            val controller = transport.controller
            val enabled = transport.enabled
            // Both channels receive the same enabled value so they stay in step.
            controller.primary.update(enabled)
            controller.secondary.update(enabled)
        }
    }
}
