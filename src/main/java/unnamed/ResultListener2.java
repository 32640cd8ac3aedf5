/*
 * Receives a binding update and posts a ServiceConnectTask, built with this listener, to the
 * host's handler. deliverResult looks up the request stored under this listener's key and passes
 * the update to it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Posts results to the host's handler and delivers them to the matching request.
 */
public final class ResultListener2 implements ServiceHolder.ProgressCallback {
    public final ServiceHost host;
    public PendingTask pendingTask = null;
    public Set listeners = null;
    public boolean finished = false;
    public final ApiBase.ApiInfo callbackRegistry;
    public final RequestKey key;

    public ResultListener2(ServiceHost host, ApiBase.ApiInfo callbackRegistry, RequestKey key) {
        this.host = host;
        this.callbackRegistry = callbackRegistry;
        this.key = key;
    }

    @Override
    public final void onResult(@NonNull BindingUpdate item) {
        ServiceConnectTask task = new ServiceConnectTask(this, item);
        host.handler.post(task);
    }

    public final void deliverResult(BindingUpdate item) {
        // If no request is registered under the key any more, the update is dropped without error.
        ApiRequest request = (ApiRequest) host.requests.get(key);

        if (request != null) {
            request.setResult(item);
        }
    }
}
