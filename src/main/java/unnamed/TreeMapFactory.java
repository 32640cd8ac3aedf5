/*
 * Gson object constructor that returns a new empty TreeMap on each call, so the keys are kept in
 * sorted order.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

/** A factory for creating TreeMaps. */
public final class TreeMapFactory implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new TreeMap<>();
    }
}
