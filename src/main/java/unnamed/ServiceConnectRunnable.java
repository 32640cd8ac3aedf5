/*
 * Completes a remote service connection. Under the connection's lock it clears the connecting flag
 * and, if the client is not yet connected, logs, stores the service and runs the client's connect
 * callback and queued tasks. The client's executor is then shut down.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectRunnable implements Runnable {
    public final RemoteService service;
    public final RemoteServiceConnection connection;

    public ServiceConnectRunnable(RemoteServiceConnection connection, RemoteService service) {
        this.service = service;
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RemoteServiceConnection connection = this.connection;
        synchronized (connection) {
            connection.connecting = false;
            ServiceClient client = connection.client;
            if (!client.isConnected()) {
                ServiceLogger logger = client.host.logger;
                ServiceHost.checkInitialized(logger);
                logger.statusLog.log("Connected to remote service");
                RemoteService service = this.service;
                client.checkOnWorkerThread();
                Checks.notNull(service);
                // Stored before onServiceConnected and processPendingTasks so both see the new
                // service.
                client.service = service;
                client.onServiceConnected();
                client.processPendingTasks();
            }
        }
        ServiceClient client2 = this.connection.client;
        ExecutorService executorService = client2.executor;
        // Runs outside the lock and even when the client was already connected; nulling the field
        // makes a later run skip the shutdown.
        if (executorService != null) {
            executorService.shutdownNow();
            client2.executor = null;
        }
    }
}
