/*
 * Holds one wrapped client, rejecting null at construction so the field is always set.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ClientHolder {
    public final WrappedObject client;

    public ClientHolder(@NonNull WrappedObject client) {
        Preconditions.checkNotNull(client);
        this.client = client;
    }
}
