/*
 * Releases one use of the manager's service connection under the manager's lock. It unbinds and
 * clears the service state only when no other call still holds the connection, then calls
 * onUnbound.
 */
package unnamed;

public final class ServiceUnbinder2 extends TaskRunnable {
    public final ServiceConnectionManager manager;

    public ServiceUnbinder2(ServiceConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void doWork() {
        synchronized (this.manager.lock) {
            // Only unbind once no other call still needs the connection.
            if (this.manager.activeCallCount.get() > 0 && this.manager.activeCallCount.decrementAndGet() > 0) {
                this.manager.logger.info("Leaving the connection open for other ongoing calls.");
                return;
            }
            // When no service is set, unbinding is skipped but onUnbound still runs.
            if (this.manager.service != null) {
                this.manager.logger.info("Unbind from service.");
                this.manager.context.unbindService(this.manager.connection);
                this.manager.bound = false;
                this.manager.service = null;
                this.manager.connection = null;
            }
            this.manager.onUnbound();
        }
    }
}
