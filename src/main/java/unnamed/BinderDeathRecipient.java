/*
 * Tears down a bound service link: it removes the death recipient from the service binder, then
 * clears the service reference and the bound flag.
 */
package unnamed;

public final class BinderDeathRecipient extends ApiCallTask {
    public final ServiceConnectionHolder connection;

    public BinderDeathRecipient(ServiceConnectionHolder serviceConnectionHolder) {
        this.connection = serviceConnectionHolder;
    }

    @Override // unnamed.ApiCallTask
    public final void execute() {
        ServiceBinderManager manager = this.connection.manager;
        manager.logger.debug("unlinkToDeath");
        // This must run before the service is cleared, because asBinder is called on the current
        // service object.
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        manager.service = null;
        manager.bound = false;
    }
}
