/*
 * Sends the client's storage consent settings to its remote service, logging an error instead when
 * no service is connected or the remote call throws a RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public final class StorageConsentRunnable implements Runnable {
    public final ServiceClient client;

    public StorageConsentRunnable(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ServiceClient client=this.client;
        Checks checks = client.checks;
        RemoteService service = client.service;
        // With no service the settings are not sent, and the analytics service must be initialized
        // before the error is logged.
        if (service == null) {
            AnalyticsService analyticsService = checks.analytics;
            Checks.checkInitialized(analyticsService);
            analyticsService.errors.log("Failed to send storage consent settings to service");
            return;
        }
        try {
            service.sendConsentSettings(client.buildRequest(false));
            // Reached only when sendConsentSettings returns without throwing.
            client.afterServiceCall();
        } catch (RemoteException e) {
            AnalyticsService analyticsService = checks.analytics;
            Checks.checkInitialized(analyticsService);
            analyticsService.errors.logWithCause(e, "Failed to send storage consent settings to the service");
        }
    }
}
