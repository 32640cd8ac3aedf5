/*
 * Holds one untyped HashMap, created empty and exposed as a final field.
 */
package unnamed;

import java.util.HashMap;

public final class SimpleCache {

    public final HashMap entries;

    public SimpleCache() {
        entries = new HashMap<>();
        new HashMap();
    }
}
