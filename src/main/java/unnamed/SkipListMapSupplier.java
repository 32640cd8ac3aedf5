/*
 * Gson object constructor that returns a new, empty ConcurrentSkipListMap on each call, ordered by
 * the natural order of its keys.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public final class SkipListMapSupplier implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new ConcurrentSkipListMap();
    }
}
