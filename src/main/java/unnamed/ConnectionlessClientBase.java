/*
 * GoogleApiClient base for clients that have no connection. Both connection-failure listener
 * methods always throw UnsupportedOperationException with one shared message.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ConnectionlessClientBase extends GoogleApiClient {

    public final String unsupportedMessage;

    public ConnectionlessClientBase() {
        unsupportedMessage = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    /**
     * Declared final, so subclasses cannot allow listener registration again.
     */
    @Override
    public final void registerConnectionFailedListener(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.unsupportedMessage);
    }

    @Override
    public final void unregisterConnectionFailedListener(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.unsupportedMessage);
    }
}
