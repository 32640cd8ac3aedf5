/*
 * Per-thread string map store. putAll keeps a private copy of the given map, getAll hands back a
 * fresh copy, and clear empties and drops the current thread's map. Threads started later inherit
 * their own copy through ContextThreadLocal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MdcContextStore implements StringMapStore {
    public final ContextThreadLocal contextThreadLocal;

    public MdcContextStore() {
        // Created and discarded.
        new ThreadLocal<>();
        contextThreadLocal = new ContextThreadLocal();
    }

    @Override
    public final Map<String, String> getAll() {
        Map map = (Map) this.contextThreadLocal.get();
        if (map != null) {
            // Returns null, not an empty map, when nothing is stored for this thread.
            return new HashMap<>(map);
        }
        return null;
    }

    @Override
    public final void putAll(Map<String, String> map) {
        // Passing null stores null, so a later getAll also returns null.
        this.contextThreadLocal.set(map != null ? new HashMap<>(map) : null);
    }

    @Override
    public final void clear() {
        // Does nothing when the thread has no map.
        Map map = (Map) this.contextThreadLocal.get();
        if (map != null) {
            map.clear();
            this.contextThreadLocal.remove();
        }
    }
}
