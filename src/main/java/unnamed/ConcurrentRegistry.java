/*
 * One process-wide map shared through a static field; ConcurrentHashMap rejects null keys and
 * values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
