/*
 * Immutable holder that groups a pending request with its listener and the Runnable to run on
 * completion; all three are marked non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RequestBundle {

    @NonNull
    public final RequestListener listener;

    @NonNull
    public final Runnable onComplete;

    @NonNull
    public final PendingRequest request;

    public RequestBundle(@NonNull PendingRequest request, @NonNull RequestListener listener, @NonNull Runnable onComplete) {
        this.request = request;
        this.listener = listener;
        this.onComplete = onComplete;
    }
}
