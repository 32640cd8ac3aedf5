/*
 * Handles the outcome of a connection attempt on the request found under apiKey in the manager's
 * clientsByKey map, and does nothing when none is registered. On success it marks the listener
 * connected. A client that needs sign-in then gets its remote service with the listener's account
 * accessor and scopes, and only when an accessor is present. Any other client asks for the service
 * with no account and its connectionless scopes. A SecurityException there disconnects the client
 * and reports failure with a ParcelableAccountInfo(10). An unsuccessful result goes straight to
 * onConnectionFailed.
 */
package unnamed;

public final class ServiceConnectTask implements Runnable {

    public final ResultListener2 task;
    public final ParcelableAccountInfo result;

    public ServiceConnectTask(ResultListener2 task, ParcelableAccountInfo result) {
        this.result = result;
        this.task = task;
    }

    @Override
    public void run() {
        ApiManager apiManager = this.task.manager;
        ApiBase.ApiInfo clientInfo = this.task.client;
        ApiRequest apiRequest = (ApiRequest) apiManager.clientsByKey.get(this.task.apiKey);
        if (apiRequest != null) {
            ParcelableAccountInfo result = this.result;
            if (result.isSuccess()) {
                this.task.connected = true;
                if (clientInfo.requiresSignIn()) {
                    ResultListener2 listener = this.task;
                    if (listener.connected) {
                        AccountAccessor accountAccessor = listener.accountAccessor;
                        if (accountAccessor != null) {
                            clientInfo.getRemoteService(accountAccessor, listener.scopes);
                        }
                    }
                } else try {
                    clientInfo.getRemoteService(null, clientInfo.getScopesForConnectionlessNonSignIn());
                } catch (SecurityException ex) {
                    clientInfo.disconnect("Failed to get service from broker.");
                    apiRequest.onConnectionFailed(new ParcelableAccountInfo(10), null);
                }
            } else {
                apiRequest.onConnectionFailed(result, null);
            }
        }
    }
}
