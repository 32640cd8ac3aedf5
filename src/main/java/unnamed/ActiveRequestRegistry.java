/*
 * Holds one process-wide, untyped HashSet of keys in a static field.
 */
package unnamed;

import java.util.HashSet;

public final class ActiveRequestRegistry {
    public static final HashSet activeKeys = new HashSet();
}
