/*
 * Gson object constructor that yields a new insertion-ordered LinkedHashMap on each construct
 * call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public final class MapFactory implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new LinkedHashMap<>();
    }
}
