/*
 * Releases one use of the shared service connection under the owner's lock. It unbinds only when
 * no other call still holds the connection.
 */
package unnamed;

public final class ServiceUnbinder extends ApiCallTask {

    public final ServiceConnectionManager owner;

    public ServiceUnbinder(ServiceConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void runUnbind() {
        synchronized (owner.lock) {
            int usageCount = owner.activeCalls.get();
            // Decrements only while the count is positive. For example, 2 becomes 1 and returns
            // early, 1 becomes 0 and goes on to unbind, and 0 unbinds without going negative.
            if (usageCount > 0 && owner.activeCalls.decrementAndGet() > 0) {
                owner.logger.d("Leaving the connection open for other ongoing calls.");
                return;
            }
            if (owner.service != null) {
                owner.logger.d("Unbind from service.");
                owner.context.unbindService(owner.connection);
                owner.bound = false;
                owner.service = null;
                owner.connection = null;
            }
            // Runs once the count reaches zero, even when no service was bound.
            owner.onUnbound();
        }
    }
}
