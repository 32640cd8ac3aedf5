/*
 * Task step that registers a listener with the API client and records it by key under the owning
 * request bundle.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingTaskHandler extends TaskCompletingCall {
    public final RequestBundle owner;

    public PendingTaskHandler(RequestBundle requestBundle, TaskCompletionSource taskCompletionSource) {
        // Passes 3 and the completion source to the base class.
        super(3, taskCompletionSource);
        this.owner = requestBundle;
    }

    @Override // unnamed.TaskCompletingCall
    public final void register(@NonNull ApiTaskQueue queue, boolean notifyCaller) {
    }

    @Override // unnamed.TaskCompletingCall
    public final ApiFeature[] getRequiredFeatures(ApiRequest client) {
        // A null means no features are required, and canRun always returns true.
        return null;
    }

    @Override // unnamed.TaskCompletingCall
    public final boolean canRun(ApiRequest client) {
        return true;
    }

    @Override // unnamed.TaskCompletingCall
    public final void doExecute(ApiRequest client) {
        RequestBundle requestBundle = this.owner;
        // The bundle's request must be a KeyedSubscriberWrapper, or the cast below throws.
        ListenerMethod listenerMethod = requestBundle.request;
        ApiSpec.Client apiClient = client.client;
        ((KeyedSubscriberWrapper) listenerMethod).callback.registerCall.accept(apiClient, this.taskSource);
        ListenerRef.Key key = listenerMethod.listener.getKey();
        // A listener with a null key runs its registration but is not stored in the listeners map.
        if (key != null) {
            client.listeners.put(key, requestBundle);
        }
    }
}
