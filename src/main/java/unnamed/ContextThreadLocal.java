/*
 * Thread-local map that child threads inherit as their own HashMap copy of the parent's map, or
 * null when the parent had none.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ContextThreadLocal extends InheritableThreadLocal {
    public ContextThreadLocal() {
    }

    @Override
    public final Object childValue(Object parentValue) {
        Map map = (Map) parentValue;
        if (map == null) {
            return null;
        }
        return new HashMap<>(map);
    }
}
