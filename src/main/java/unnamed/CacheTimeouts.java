/*
 * Holds a shared timeout of three minutes, stored as 180,000 milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class CacheTimeouts {
    public static final long timeoutMillis = TimeUnit.MINUTES.toMillis(3L);
}
