/*
 * Turns a DeferredResult into a CallbackToFutureAdapter future through a wrapper built from the
 * receiver.
 */
package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter

public fun DeferredResult.toFuture(): CallbackToFutureAdapter.c {
    return CallbackToFutureAdapter.a(
        androidx.privacysandbox.ads.adservices.java.internal.a(
            this
        )
    )
}
