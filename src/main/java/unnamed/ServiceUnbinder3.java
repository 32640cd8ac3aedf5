/*
 * Release step for a shared service connection. Under the manager's lock, it decrements the count
 * of pending calls. When no calls remain, it unbinds the service, clears the binding state and
 * notifies listeners. Otherwise it keeps the connection open.
 */
package unnamed;

public final class ServiceUnbinder3 extends ConnectionTask {
    public final ServiceConnectionManager manager;

    public ServiceUnbinder3(ServiceConnectionManager connectionManager) {
        this.manager = connectionManager;
    }

    @Override
    public final void release() {
        synchronized (this.manager.lock) {
            // With a count of 2, it becomes 1 and the connection stays open. With 1, it becomes 0
            // and the service is unbound. A count already at 0 or below is left unchanged and the
            // unbind path runs.
            if (this.manager.pendingCalls.get() <= 0 || this.manager.pendingCalls.decrementAndGet() <= 0) {
                if (this.manager.service != null) {
                    this.manager.logger.log("Unbind from service.");
                    ServiceConnectionManager connectionManager = this.manager;
                    connectionManager.context.unbindService(connectionManager.connection);
                    ServiceConnectionManager connectionManager2 = this.manager;
                    connectionManager2.bound = false;
                    connectionManager2.service = null;
                    connectionManager2.connection = null;
                }
                // Listeners are notified on this path even when no service was bound.
                this.manager.notifyUnbound();
            } else {
                this.manager.logger.log("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
