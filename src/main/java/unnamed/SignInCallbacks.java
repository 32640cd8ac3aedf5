/*
 * Sign-in callback stub that also acts as connection callbacks and connection-failure listener. It
 * keeps the context, handler, request settings and their scopes, and uses the default client
 * builder. Connection success goes to resultListener and failure to resultHolder. A suspension
 * looks up the matching request in the clients map of the holder's host.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Set;

public final class SignInCallbacks extends SignInCallbacksStub implements ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {
    public static final ClientBuilder DEFAULT_FACTORY = SignInBuilders.DEFAULT_BUILDER;
    public final Context context;
    public ResultListener resultListener;
    public ResultListener2 resultHolder;
    public final ClientBuilder clientFactory;
    public final AccountRequest2 clientSettings;
    public final Handler handler;
    public final Set scopes;

    public SignInCallbacks(Context context, Handler handler, @NonNull AccountRequest2 settings) {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.clientSettings = settings;
        this.scopes = settings.scopes;
        this.clientFactory = DEFAULT_FACTORY;
    }

    @Override
    public final void onConnected() {
        // resultListener is not set by the constructor, so it must be assigned before a connection
        // succeeds, or this throws NullPointerException.
        this.resultListener.onResult(this);
    }

    @Override
    public final void onConnectionFailed(@NonNull BindingUpdate connectionResult) {
        this.resultHolder.deliverResult(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ResultListener2 holder = this.resultHolder;
        ApiRequest request = (ApiRequest) holder.host.clients.get(holder.key);
        if (request != null) {
            // A request flagged failOnSuspend gets a failure with a BindingUpdate of code 17
            // instead of the suspension callback; a request that is not found is ignored.
            if (request.failOnSuspend) {
                request.handleFailure(new BindingUpdate(17));
                return;
            }
            request.onConnectionSuspended(i);
        }
    }
}
